/*
 * The inspection-object model that SaveInspObjectEventArgs carries in its list of objects to save.
 * The event args only hold instances and call no member.
 */
package kd.qmc.qcbd.common.model.insobj;

/**
 * <p>
 * 检验对象模型
 * </p>
 *
 */
public class InspObjModel {
}
