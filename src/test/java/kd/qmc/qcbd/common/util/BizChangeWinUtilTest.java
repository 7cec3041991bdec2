/*
 * Drives BizChangeWinUtil, which clears the business-change marks of chosen fields on a bill's
 * header and entry rows. Setting values in the constructor marks those properties changed; each
 * test then ignores some fields and checks which names are left in getBizChangedProperties. Each
 * name in a field map starts at -1, and the tests expect the util to write that field's index back
 * into the caller's map. A header field tied to an entry field loses its mark only when no entry
 * row still has that entry field changed.
 */
package kd.qmc.qcbd.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.DynamicObjectDataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;

class BizChangeWinUtilTest {
    private final DynamicObjectType rowType = new DynamicObjectType("entryentity")
        .addProperty("qty").addProperty("price").addProperty("material").addProperty("material_id");
    private final DynamicObject bill = new DynamicObject(new DynamicObjectType("qcbd_bill")
        .addProperty("totalqty").addProperty("remark").addProperty("entryentity", rowType));
    private final IDataModel model = new DynamicObjectDataModel(bill);
    /**
     * row1 and row2 are the two entry rows; JUnit builds a new instance for each test, so every
     * test starts from this fresh bill.
     */
    private final DynamicObject row1 = bill.getDynamicObjectCollection("entryentity").addNew();
    private final DynamicObject row2 = bill.getDynamicObjectCollection("entryentity").addNew();

    /**
     * These sets mark header totalqty and remark changed, qty, price and material_id on row1, and
     * only price on row2; material itself is never set.
     */
    BizChangeWinUtilTest() {
        bill.set("totalqty", 5);
        bill.set("remark", "r");
        row1.set("qty", 1);
        row1.set("price", 2);
        row1.set("material_id", 7L);
        row2.set("price", 3);
    }

    private static List<String> changed(DynamicObject obj) {
        return obj.getDataEntityState().getBizChangedProperties().stream().map(p -> p.getName())
            .collect(Collectors.toList());
    }

    private static Map<String, Integer> unresolved(String name) {
        Map<String, Integer> fields = new HashMap<>();
        fields.put(name, -1);
        return fields;
    }

    @Test
    void ignoresChangesOfChosenHeaderAndEntryFields() {
        BizChangeWinUtil.setIngoreHeadFields(model, unresolved("remark"));
        assertEquals(List.of("totalqty"), changed(bill));

        Map<String, Integer> entryFields = unresolved("qty");
        BizChangeWinUtil.setIngoreEntryFields(model, "entryentity", entryFields);
        assertEquals(List.of("price", "material_id"), changed(row1));
        // qty is the first property of rowType, so its resolved index is 0.
        assertEquals(0, entryFields.get("qty"));

        // row2's only change was price, so ignoring it leaves the row with no business change at
        // all.
        BizChangeWinUtil.setIngoreField("price", row2, unresolved("price"));
        assertFalse(row2.getDataEntityState().isBizChanged());

        // A change of the base-data field material is matched through the map key material_id, so
        // that mark goes and only price remains.
        BizChangeWinUtil.dealEntryBizChange(new ChangeData(row1), "material", unresolved("material_id"));
        assertEquals(List.of("price"), changed(row1));

        Map<String, String> entryToHead = new HashMap<>();
        entryToHead.put("qty", "totalqty");
        // The qty marks were cleared from every row above, so header totalqty is cleared too; with
        // remark already gone, the bill reports no business change.
        BizChangeWinUtil.setIgnoreBizChanged(model, "entryentity", entryToHead);
        assertFalse(bill.getDataEntityState().isBizChanged());
    }

    @Test
    void headerFlagStaysWhileAnEntryRowStillHasThatChange() {
        Map<String, String> entryToHead = new HashMap<>();
        entryToHead.put("price", "totalqty");
        entryToHead.put("material", "remark");
        BizChangeWinUtil.setIgnoreBizChanged(model, "entryentity", entryToHead);
        // row1 still has price changed, so totalqty keeps its mark; no row has material itself
        // marked, only material_id, so remark is cleared.
        assertEquals(List.of("totalqty"), changed(bill));
    }

    @Test
    void ignoredFieldResolvesOrdinalIntoCallerMapAndSkipsUnknownName() {
        Map<String, Integer> fields = unresolved("price");
        fields.put("nope", -1);
        BizChangeWinUtil.setIngoreField("price", row1, fields);
        BizChangeWinUtil.setIngoreField("nope", row1, fields);
        // price sits at index 1, after qty; nope is no property, so it keeps -1 and that call
        // changes nothing.
        assertEquals(1, fields.get("price"));
        assertEquals(-1, fields.get("nope"));
        assertEquals(List.of("qty", "material_id"), changed(row1));
    }

    @Test
    void entryChangeOfBaseDataFieldIsMatchedByItsIdProperty() {
        // Keying the map by material instead of material_id clears nothing; keying qty by qty
        // clears qty.
        BizChangeWinUtil.dealEntryBizChange(new ChangeData(row1), "material", unresolved("material"));
        assertEquals(List.of("qty", "price", "material_id"), changed(row1));
        BizChangeWinUtil.dealEntryBizChange(new ChangeData(row1), "qty", unresolved("qty"));
        assertEquals(List.of("price", "material_id"), changed(row1));
    }

    @Test
    void tellsWhetherPropertyChangedIgnoringCase() {
        // The name matches regardless of case; an unchanged property and a fresh row both give
        // false.
        assertTrue(BizChangeWinUtil.isPropChanged(row2.getDataEntityState(), "PRICE"));
        assertFalse(BizChangeWinUtil.isPropChanged(row2.getDataEntityState(), "qty"));
        assertFalse(BizChangeWinUtil.isPropChanged(new DynamicObject(rowType).getDataEntityState(), "qty"));
    }
}
