/*
 * Maps an operation key to one of three single-letter bill status codes, using one of two lookups.
 * One lookup gives the status a bill holds after the operation. The other gives the status tied to
 * running that operation.
 */
package kd.qmc.qcbd.common.util;

import kd.sdk.annotation.SdkDeprecated;

/**
 * 单据状态工具 -- 该类涉及操作对单据状态的设置
 */
public class BillStatusUtil {
    public static final String ZC = "A";
    public static final String TJ = "B";
    public static final String SK = "C";
    
    /**
     * 根据操作获取单据状态 -- 主要用于数据状态的获取
     * 
     * @param operationKey 操作
     * @return 单据状态
     */
    public static String getBillStatusByOpr(String operationKey) {
        // Keys not listed fall to the default and return an empty string, not null. A null key
        // throws NullPointerException at the switch.
        String billStatus = "";
        switch (operationKey) {
            case "save":
            case "unsubmit":
            case "unaudit":
                billStatus = ZC;
                break;
            case "submit":
                billStatus = TJ;
                break;
            case "audit":
                billStatus = SK;
                break;
            default:
                break;
        }
        return billStatus;
    }

    /**
     * 操作的执行流程相关的状态
     * @param opr 操作
     * @return 状态数据
     */
    @SdkDeprecated
    public static String getExcutingBillStatusByOpr(String opr) {
        // The pairs differ from getBillStatusByOpr: submit gives ZC, audit gives TJ and unaudit
        // gives SK. Save, unsubmit and any other key give an empty string.
        String billStatus = "";
        switch (opr) {
            case "submit":
                billStatus = ZC;
                break;
            case "unaudit":
                billStatus = SK;
                break;
            case "audit":
                billStatus = TJ;
                break;
            default:
                break;
        }
        return billStatus;
    }

}
