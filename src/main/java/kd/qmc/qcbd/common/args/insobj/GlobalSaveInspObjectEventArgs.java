/*
 * Carries the data of the global save event for inspection objects in four collections that start
 * empty and have no setters, so handlers fill and read them through the live references the
 * getters return.
 */
package kd.qmc.qcbd.common.args.insobj;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.qmc.qcbd.common.model.insobj.InspObjAssModel;
import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 质检对象全局保存事件参数
 * </p>
 *
 */
public class GlobalSaveInspObjectEventArgs extends InsObjectBaseEventArgs {

    private List<DynamicObject> inspObjs = new LinkedList<>();
    /**
     * Long keys map to Integer values; the initial capacity of 10 only sizes the table, which
     * grows as entries are added.
     */
    private Map<Long, Integer> billIndexs = new HashMap<>(10);
    private List<InspObjAssModel> assModels = new LinkedList<>();
    private List<DynamicObject> billObjs = new LinkedList<>();

    public GlobalSaveInspObjectEventArgs() {
    }

    public List<DynamicObject> getInspObjs() {
        return this.inspObjs;
    }

    public Map<Long, Integer> getBillIndexs() {
        return this.billIndexs;
    }

    public List<InspObjAssModel> getAssModels() {
        return this.assModels;
    }

    @SdkDeprecated
    public List<DynamicObject> getBillObjs() {
        return this.billObjs;
    }
}
