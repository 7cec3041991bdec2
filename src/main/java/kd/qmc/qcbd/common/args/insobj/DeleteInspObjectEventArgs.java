/*
 * Carries the data of the inspection object delete event: primary key values and association
 * models, each an empty list until filled or replaced, beside the shared base event state.
 */
package kd.qmc.qcbd.common.args.insobj;

import java.util.ArrayList;
import java.util.List;

import kd.qmc.qcbd.common.model.insobj.InspObjAssModel;
import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 质检对象删除事件参数
 * </p>
 *
 */
public class DeleteInspObjectEventArgs extends InsObjectBaseEventArgs {
	
	private List<Object> pkVals=new ArrayList<>();
	private List<InspObjAssModel> inspObjAsss=new ArrayList<>();

	public List<Object> getPkVals() {
		return pkVals;
	}

	@SdkDeprecated
	public void setPkVals(List<Object> pkVals) {
		this.pkVals = pkVals;
	}

	public List<InspObjAssModel> getInspObjAsss() {
		return inspObjAsss;
	}

	/**
	 * Keeps the caller's list as given, and null is stored too.
	 */
	public void setInspObjAsss(List<InspObjAssModel> inspObjAsss) {
		this.inspObjAsss = inspObjAsss;
	}
	
}
