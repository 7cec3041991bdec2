/*
 * Carries the data of the event before links between inspection objects and bills are saved:
 * association models, the IDs of links to delete, and the save args of the inspection objects
 * themselves, which stay null until set.
 */
package kd.qmc.qcbd.common.args.insobj;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.qmc.qcbd.common.model.insobj.InspObjAssModel;
import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 质检对象与单据关联信息保存前事件参数
 * </p>
 *
 */
public class SaveAssBillInfoEventArgs extends InsObjectBaseEventArgs {

	/**
	 * 检验对象的保存参数
	 */
	private SaveInspObjectEventArgs saveInspArgs = null;

	private List<InspObjAssModel> inspObjAsss = new ArrayList<>();
	/**
	 * A set, so repeated IDs collapse; elements are compared with equals, so a Long and an Integer
	 * of the same value count as distinct.
	 */
	private Set<Object> deleteAssID = new HashSet<Object>(16);

	public List<InspObjAssModel> getInspObjAsss() {
		return inspObjAsss;
	}

	public void setInspObjAsss(List<InspObjAssModel> inspObjAsss) {
		this.inspObjAsss = inspObjAsss;
	}

	public SaveInspObjectEventArgs getSaveInspArgs() {
		return saveInspArgs;
	}

	@SdkDeprecated
	public void setSaveInspArgs(SaveInspObjectEventArgs saveInspArgs) {
		this.saveInspArgs = saveInspArgs;
	}

	public Set<Object> getDeleteAssID() {
		return deleteAssID;
	}

	@SdkDeprecated
	public void setDeleteAssID(Set<Object> deleteAssID) {
		this.deleteAssID = deleteAssID;
	}

}
