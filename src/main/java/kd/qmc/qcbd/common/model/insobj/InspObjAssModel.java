/*
 * The model of an inspection object's link to a bill, carried in the lists of the save, global
 * save, delete and audit event args. The event args only hold instances and call no member.
 */
package kd.qmc.qcbd.common.model.insobj;

/**
 * <p>
 * 检验对象与单据关联模型
 * </p>
 *
 */
public class InspObjAssModel {
}
