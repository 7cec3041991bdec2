/*
 * Pins BillStatusUtil's two mappings. After an operation, save and unaudit leave status A, submit
 * B and audit C. While an operation runs, submit gives A, audit B and unaudit C. Operations
 * outside each mapping, such as delete or save here, give the empty string.
 */
package kd.qmc.qcbd.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BillStatusUtilTest {
    @Test
    void mapsOperationsToBillStatuses() {
        assertEquals("A", BillStatusUtil.getBillStatusByOpr("save"));
        assertEquals("A", BillStatusUtil.getBillStatusByOpr("unaudit"));
        assertEquals("B", BillStatusUtil.getBillStatusByOpr("submit"));
        assertEquals("C", BillStatusUtil.getBillStatusByOpr("audit"));
        assertEquals("", BillStatusUtil.getBillStatusByOpr("delete"));
        assertEquals("A", BillStatusUtil.getExcutingBillStatusByOpr("submit"));
        assertEquals("B", BillStatusUtil.getExcutingBillStatusByOpr("audit"));
        assertEquals("C", BillStatusUtil.getExcutingBillStatusByOpr("unaudit"));
        assertEquals("", BillStatusUtil.getExcutingBillStatusByOpr("save"));
    }
}
