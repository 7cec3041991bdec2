/*
 * Base class for the inspection object event args, holding what every such event shares: a cancel
 * flag with a message, the operator and user, a timestamp, the bill entity type, a detail-data map
 * and a free map for custom parameters. Subclasses add their own lists. Handlers read and write
 * these values through plain getters and setters, which store and return references without
 * copying or checks.
 */
package kd.qmc.qcbd.common.args.insobj;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 检验对象事件参数公共类
 * </p>
 *
 */
public class InsObjectBaseEventArgs {

    /**
     * 是否取消
     */
    private boolean isCancle = false;

    /**
     * 返回提示信息
     */
    private String message = "";

    /**
     * 当前操作人
     */
    private String operator = "";

    /**
     * 当前操作用户
     */
    private Long curUserID = 0l;

    /**
     * 当前时间
     */
    private Date curDate = new Date();

    /**
     * 单据实体类型
     */
    private MainEntityType billEntityType = null;

    /**
     * 检验明细数据包 key:检验明细ID
     */
    private Map<Long, DynamicObject> ckObjectMap = new HashMap<Long, DynamicObject>(16);

    /**
     * 可用于存放客户需要扩展的参数
     */
    private Map<String, Object> custParaMap = new HashMap<String, Object>(16);

    /**
     * Defaults are not cancelled, empty message and operator, user 0, curDate fixed at
     * construction time, null entity type, and two empty maps of initial capacity 16.
     */
    public InsObjectBaseEventArgs() {
    }

    /**
     * 获取是否取消
     * 
     * @return 默认false
     */
    @SdkDeprecated
    public boolean isCancle() {
        // Returns the flag as last set by setCancle; nothing in this class reads it.
        return this.isCancle;
    }

    /**
     * 设置是否取消
     * 
     * @param isCancle
     */
    public void setCancle(boolean isCancle) {
        this.isCancle = isCancle;
    }

    /**
     * 获取返回提示信息
     * 
     * @return
     */
    @SdkDeprecated
    public String getMessage() {
        return this.message;
    }

    /**
     * 设置返回提示信息
     * 
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 获取当前操作
     * 
     * @return
     */
    public String getOperator() {
        return this.operator;
    }

    /**
     * 设置当前操作
     * 
     * @param operator
     */
    @SdkDeprecated
    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * 获取当前用户
     * 
     * @return
     */
    public Long getCurUserID() {
        // Boxed Long: setCurUserID accepts null, and unboxing a null result into a long would
        // throw NullPointerException.
        return this.curUserID;
    }

    /**
     * 设置当前用户
     * 
     * @param curUserID
     */
    public void setCurUserID(Long curUserID) {
        this.curUserID = curUserID;
    }

    /**
     * 获取当前日期
     * 
     * @return
     */
    public Date getCurDate() {
        // Returns the stored Date itself, so mutating it changes the value later readers see.
        return this.curDate;
    }

    /**
     * 设置当前日期
     * 
     * @param curDate
     */
    public void setCurDate(Date curDate) {
        this.curDate = curDate;
    }

    /**
     * 获取自定参数Map集
     * 
     * @return
     */
    public Map<String, Object> getCustParaMap() {
        // Returns the live map, so entries a handler puts here are visible to anyone else holding
        // these args.
        return this.custParaMap;
    }

    /**
     * 设置自定参数Map集
     * 
     * @param custParaMap
     */
    public void setCustParaMap(Map<String, Object> custParaMap) {
        this.custParaMap = custParaMap;
    }

    /**
     * 获取检验明细数据包Map
     * 
     * @return
     */
    public Map<Long, DynamicObject> getCkObjectMap() {
        return this.ckObjectMap;
    }

    /**
     * 设置检验明细数据包Map
     * 
     * @param ckObjectMap
     */
    public void setCkObjectMap(Map<Long, DynamicObject> ckObjectMap) {
        this.ckObjectMap = ckObjectMap;
    }

    /**
     * 获取单据的实体类型信息
     * 
     * @return
     */
    public MainEntityType getBillEntityType() {
        // Null until setBillEntityType is called.
        return this.billEntityType;
    }

    /**
     * 设置单据的实体类型信息
     * 
     * @param billEntityType
     */
    @SdkDeprecated
    public void setBillEntityType(MainEntityType billEntityType) {
        this.billEntityType = billEntityType;
    }
}
