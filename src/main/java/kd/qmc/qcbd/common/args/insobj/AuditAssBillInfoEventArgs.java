/*
 * Carries the data of the event raised after inspection objects are audited: association models
 * and primary key values, both lists starting empty, beside the state inherited from
 * InsObjectBaseEventArgs.
 */
package kd.qmc.qcbd.common.args.insobj;

import java.util.ArrayList;
import java.util.List;

import kd.qmc.qcbd.common.model.insobj.InspObjAssModel;
import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 质检对象审核后事件参数
 * </p>
 *
 */
public class AuditAssBillInfoEventArgs extends InsObjectBaseEventArgs {

	private List<InspObjAssModel> inspObjAsss = new ArrayList<>();
	private List<Object> pkVals = new ArrayList<>();

	public List<InspObjAssModel> getInspObjAsss() {
		return inspObjAsss;
	}

	/**
	 * Stores the given list itself rather than a copy; a null argument makes the getter return
	 * null.
	 */
	public void setInspObjAsss(List<InspObjAssModel> inspObjAsss) {
		this.inspObjAsss = inspObjAsss;
	}

	public List<Object> getPkVals() {
		return pkVals;
	}

	@SdkDeprecated
	public void setPkVals(List<Object> pkVals) {
		this.pkVals = pkVals;
	}

}
