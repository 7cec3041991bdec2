/*
 * Holds the context passed when inspection objects are initialised: app, bill group and form id,
 * all empty strings rather than null by default; unlike the other event args here it does not
 * extend InsObjectBaseEventArgs.
 */
package kd.qmc.qcbd.common.args.insobj;

import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 初始化检验对象事件参数公共类
 * </p>
 *
 */
public class IniInspObjectEventArgs {

	/**
	 * 插件所属于质量的哪个应用
	 */
	private String appId = "";

	/**
	 * 检验单据所属分组
	 */
	private String inspBillGroup = "";

	/**
	 * 窗体id
	 */
	private String formId = "";

	public IniInspObjectEventArgs() {
	}

	/**
	 * Sets only appId, leaving the bill group and form id empty.
	 */
	@SdkDeprecated
	public IniInspObjectEventArgs(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getInspBillGroup() {
		return inspBillGroup;
	}

	public void setInspBillGroup(String inspBillGroup) {
		this.inspBillGroup = inspBillGroup;
	}

	public String getFormId() {
		return formId;
	}

	@SdkDeprecated
	public void setFormId(String formId) {
		this.formId = formId;
	}

}
