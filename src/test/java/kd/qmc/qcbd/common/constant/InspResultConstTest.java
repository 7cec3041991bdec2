/*
 * Checks InspResultConst's two lookup maps, bill type id per app code and inspection-result entity
 * per app code. Both maps must share one key set, a few codes must give fixed values, and both
 * must reject put and remove.
 */
package kd.qmc.qcbd.common.constant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

class InspResultConstTest {
    @Test
    void lookupMapsShareAppCodesAndAreReadOnly() {
        Map<String, Long> billTypes = InspResultConst.getBilltypeMap();
        Map<String, String> apps = InspResultConst.getInspresultAppMap();
        assertEquals(billTypes.keySet(), apps.keySet());
        assertEquals(1325951040029403136L, billTypes.get("qcp"));
        assertEquals("qcas_inspresult", apps.get("qcas"));
        assertEquals("qcbd_inspresult_example", apps.get("qcbd"));
        assertThrows(UnsupportedOperationException.class, () -> billTypes.put("x", 1L));
        assertThrows(UnsupportedOperationException.class, () -> apps.remove("qcp"));
    }
}
