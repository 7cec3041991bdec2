/*
 * Carries the data of the event before inspection objects are saved: the models to save plus the
 * ID and data package of the bill they belong to, on top of the shared base state.
 */
package kd.qmc.qcbd.common.args.insobj;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.qmc.qcbd.common.model.insobj.InspObjModel;
import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 质检对象保存前事件参数
 * </p>
 *
 */
public class SaveInspObjectEventArgs extends InsObjectBaseEventArgs {

	private List<InspObjModel> inspObjs = new ArrayList<>();

	/**
	 * 当前保存对象对于单据ID
	 */
	private Long saveBillID = 0l;

	/**
	 * 当前保存对象对于单据数据包
	 */
	private DynamicObject saveBillObj = null;

	public List<InspObjModel> getInspObjs() {
		return inspObjs;
	}

	public void setInspObjs(List<InspObjModel> inspObjs) {
		this.inspObjs = inspObjs;
	}

	/**
	 * Defaults to 0L, with saveBillObj null, until the setters are called.
	 */
	public Long getSaveBillID() {
		return saveBillID;
	}

	@SdkDeprecated
	public void setSaveBillID(Long saveBillID) {
		this.saveBillID = saveBillID;
	}

	public DynamicObject getSaveBillObj() {
		return saveBillObj;
	}

	@SdkDeprecated
	public void setSaveBillObj(DynamicObject saveBillObj) {
		this.saveBillObj = saveBillObj;
	}

}
