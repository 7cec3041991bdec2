/*
 * Covers DynamicObjDataUtil's typed readers over a data model (header by name, entry row by name
 * and index) and over a single data entity, with their null and default results. It also covers
 * the primary-key read, the collection of distinct ids from multi-select rows, and the writing of
 * values and attachment rows. The fixture puts the same nine values on the header under the FIELDS
 * names and on one entry row under the same names prefixed with e. Typed readers return a value
 * only when the stored type matches; the Boolean readers give FALSE where the others give null.
 */
package kd.qmc.qcbd.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.DynamicObjectDataModel;
import kd.bos.entity.datamodel.IDataModel;

class DynamicObjDataUtilTest {
    /**
     * FIELDS and values run in parallel: index 0 puts BigDecimal 2.5 in header qty and row eqty,
     * and index 6 puts Long 9 in lid and elid.
     */
    private static final String[] FIELDS = {"qty", "ok", "day", "ts", "cust", "n", "lid", "name", "remark"};

    /**
     * One day and two days after the epoch; the Date and the Timestamp differ in type, which the
     * Timestamp reads depend on.
     */
    private final Date day = new Date(86_400_000L);
    private final Timestamp ts = new Timestamp(172_800_000L);
    private final DynamicObject cust = new DynamicObject(new DynamicObjectType("bd_customer").addProperty("id"));
    private final Object[] values = {new BigDecimal("2.5"), true, day, ts, cust, 7, 9L, new LocaleString("Bolt"), "memo"};
    /**
     * Both types start without fields; the constructor adds them after the entry collection
     * exists.
     */
    private final DynamicObjectType rowType = new DynamicObjectType("entryentity");
    private final DynamicObjectType billType = new DynamicObjectType("qcbd_bill").addProperty("entryentity", rowType);
    private final DynamicObject bill = new DynamicObject(billType);
    private final IDataModel model = new DynamicObjectDataModel(bill);

    DynamicObjDataUtilTest() {
        DynamicObject row = bill.getDynamicObjectCollection("entryentity").addNew();
        for (int i = 0; i < FIELDS.length; i++) {
            billType.addProperty(FIELDS[i]);
            rowType.addProperty("e" + FIELDS[i]);
            bill.set(FIELDS[i], values[i]);
            row.set("e" + FIELDS[i], values[i]);
        }
        // empty is a declared header property that is never set, so reads of it take the default
        // path.
        billType.addProperty("empty");
    }

    @Test
    void readsTypedValuesFromHeaderAndEntryRowOfDataModel() {
        assertEquals(new BigDecimal("2.5"), DynamicObjDataUtil.getDataModelBigDecimalData(model, "qty"));
        assertEquals(new BigDecimal("2.5"), DynamicObjDataUtil.getDataModelBigDecimalData(model, "eqty", 0));
        assertTrue(DynamicObjDataUtil.getDataModelBooleanData(model, "ok"));
        assertTrue(DynamicObjDataUtil.getDataModelBooleanData(model, "eok", 0));
        assertEquals(day, DynamicObjDataUtil.getDataModelDateData(model, "day"));
        assertEquals(day, DynamicObjDataUtil.getDataModelDateData(model, "eday", 0));
        assertSame(cust, DynamicObjDataUtil.getDataModelDynamicObjectData(model, "cust"));
        assertSame(cust, DynamicObjDataUtil.getDataModelDynamicObjectData(model, "ecust", 0));
        // The collection reader returns the entry rows, one here.
        assertEquals(1, DynamicObjDataUtil.getDataModelDynamicObjectCollectionData(model, "entryentity").size());
        assertEquals(7, DynamicObjDataUtil.getDataModelIntegerData(model, "n"));
        assertEquals(7, DynamicObjDataUtil.getDataModelIntegerData(model, "en", 0));
        assertEquals(9L, DynamicObjDataUtil.getDataModelLongData(model, "lid"));
        assertEquals(9L, DynamicObjDataUtil.getDataModelLongData(model, "elid", 0));
        assertEquals("Bolt", DynamicObjDataUtil.getDataModelLocaleStringData(model, "name").toString());
        assertEquals("Bolt", DynamicObjDataUtil.getDataModelLocaleStringData(model, "ename", 0).toString());
        assertEquals("memo", DynamicObjDataUtil.getDataModelStringData(model, "remark"));
        assertEquals("memo", DynamicObjDataUtil.getDataModelStringData(model, "eremark", 0));
        assertEquals(ts, DynamicObjDataUtil.getDataModelTimestampData(model, "ts"));
        assertEquals(ts, DynamicObjDataUtil.getDataModelTimestampData(model, "ets", 0));
        assertEquals("memo", DynamicObjDataUtil.getDataModelData(model, "eremark", 0));
        // A default replaces only a null result: empty yields ONE, while eqty, en and remark keep
        // their stored values.
        assertEquals(BigDecimal.ONE, DynamicObjDataUtil.getDataModelBigDecimalData(model, "empty", BigDecimal.ONE));
        assertEquals(new BigDecimal("2.5"), DynamicObjDataUtil.getDataModelBigDecimalData(model, "eqty", 0, BigDecimal.ONE));
        assertEquals(7, DynamicObjDataUtil.getDataModelIntegerData(model, "en", 0, 5));
        assertEquals("memo", DynamicObjDataUtil.getDataModelStringData(model, "remark", "none"));
    }

    @Test
    void dataModelGivesNullOrDefaultForUnknownNameWrongTypeAndNegativeRow() {
        assertNull(DynamicObjDataUtil.getDataModelData(model, "nope"));
        // There is no conversion: Long lid read as Integer, Integer en read as Long, Date day read
        // as Timestamp and the entry collection read as an object all give null.
        assertNull(DynamicObjDataUtil.getDataModelIntegerData(model, "lid"));
        assertNull(DynamicObjDataUtil.getDataModelLongData(model, "en", 0));
        assertNull(DynamicObjDataUtil.getDataModelTimestampData(model, "day"));
        assertNull(DynamicObjDataUtil.getDataModelDynamicObjectData(model, "entryentity"));
        assertEquals(5, DynamicObjDataUtil.getDataModelIntegerData(model, "nope", Integer.valueOf(5)));
        assertEquals("none", DynamicObjDataUtil.getDataModelStringData(model, "enope", 0, "none"));
        // A negative row index reads nothing, so the result is null or the given default.
        assertNull(DynamicObjDataUtil.getDataModelData(model, "eqty", -1));
        assertEquals(BigDecimal.ONE, DynamicObjDataUtil.getDataModelBigDecimalData(model, "eqty", -1, BigDecimal.ONE));
        // Boolean reads never give null: an unknown name, a BigDecimal value, a null model and a
        // negative row all yield FALSE.
        assertEquals(Boolean.FALSE, DynamicObjDataUtil.getDataModelBooleanData(model, "nope"));
        assertEquals(Boolean.FALSE, DynamicObjDataUtil.getDataModelBooleanData(model, "qty"));
        assertEquals(Boolean.FALSE, DynamicObjDataUtil.getDataModelBooleanData(null, "ok"));
        assertEquals(Boolean.FALSE, DynamicObjDataUtil.getDataModelBooleanData(model, "eok", -1));
    }

    @Test
    void readsTypedValuesFromDataEntity() {
        // Changing lid to 42 shows that the entity readers see the object's current value.
        bill.set("lid", 42L);
        assertEquals(new BigDecimal("2.5"), DynamicObjDataUtil.getDynamicObjectBigDecimalData(bill, "qty"));
        assertTrue(DynamicObjDataUtil.getDynamicObjectBooleanData(bill, "ok"));
        assertEquals(day, DynamicObjDataUtil.getDynamicObjectDateData(bill, "day"));
        assertSame(cust, DynamicObjDataUtil.getDynamicObjectDynamicObjectData(bill, "cust"));
        assertEquals(7, DynamicObjDataUtil.getDynamicObjectIntegerData(bill, "n"));
        assertEquals("Bolt", DynamicObjDataUtil.getDynamicObjectLocaleStringData(bill, "name").toString());
        assertEquals("memo", DynamicObjDataUtil.getDynamicObjectStringData(bill, "remark"));
        assertEquals(42L, DynamicObjDataUtil.getDynamicObjectLongData(bill, "lid"));
        assertEquals(ts, DynamicObjDataUtil.getDynamicObjectTimestampData(bill, "ts"));
        assertEquals("memo", DynamicObjDataUtil.getDynamicObjectData(bill, "remark"));
        // empty is unset on the entity too, so each given default comes back.
        assertEquals(BigDecimal.TEN, DynamicObjDataUtil.getDynamicObjectBigDecimalData(bill, "empty", BigDecimal.TEN));
        assertEquals(3, DynamicObjDataUtil.getDynamicObjectIntegerData(bill, "empty", 3));
        assertEquals("none", DynamicObjDataUtil.getDynamicObjectStringData(bill, "empty", "none"));
        DynamicObject keyed = new DynamicObject(new DynamicObjectType("bd_unit").addProperty("id"));
        // An Integer id of 42 comes back as long 42.
        keyed.set("id", 42);
        assertEquals(42L, DynamicObjDataUtil.getDynamicObjectPK(keyed));
        // isEmptyList is true for an empty entry collection and false for a list with one element.
        assertTrue(DynamicObjDataUtil.isEmptyList(new DynamicObjectCollection(rowType)));
        assertFalse(DynamicObjDataUtil.isEmptyList(Arrays.asList(1)));
    }

    @Test
    void dataEntityGivesNullForUnknownNameWrongTypeOrTypeWithoutProperties() {
        // An unknown name and mismatched types give null, a string read as Boolean gives FALSE,
        // and a type with no properties gives null rather than an error.
        assertNull(DynamicObjDataUtil.getDynamicObjectData(bill, "nope"));
        assertNull(DynamicObjDataUtil.getDynamicObjectIntegerData(bill, "lid"));
        assertNull(DynamicObjDataUtil.getDynamicObjectTimestampData(bill, "day"));
        assertEquals(Boolean.FALSE, DynamicObjDataUtil.getDynamicObjectBooleanData(bill, "remark"));
        assertNull(DynamicObjDataUtil.getDynamicObjectData(new DynamicObject(new DynamicObjectType("bare")), "id"));
    }

    @Test
    void primaryKeyIsMinusOneForNoObjectAndFailsWhenNotNumber() {
        // A null object gives -1, while the non-numeric id A1 throws NumberFormatException.
        assertEquals(-1L, DynamicObjDataUtil.getDynamicObjectPK(null));
        DynamicObject keyed = new DynamicObject(new DynamicObjectType("bd_unit").addProperty("id"));
        keyed.set("id", "A1");
        assertThrows(NumberFormatException.class, () -> DynamicObjDataUtil.getDynamicObjectPK(keyed));
    }

    @Test
    void collectsDistinctIdsOfMultiSelectBaseData() {
        // The multi-select collection is added to the bill type here; its rows keep the picked id
        // in fbasedataid_id.
        DynamicObjectType mulType = new DynamicObjectType("mulmaterial").addProperty("fbasedataid_id");
        billType.addProperty("mulmaterial", mulType);
        DynamicObjectCollection rows = bill.getDynamicObjectCollection("mulmaterial");
        // Ids 5, 6 and 5 again, followed by a row with no id.
        for (long id : new long[] {5L, 6L, 5L}) {
            rows.addNew().set("fbasedataid_id", id);
        }
        rows.addNew();
        // Both overloads yield {5, 6}: the duplicate collapses and the row without an id adds
        // nothing. A field that is not a collection gives an empty set.
        assertEquals(Set.of(5L, 6L), DynamicObjDataUtil.getDataModelMulbasedataIds(model, "mulmaterial"));
        assertEquals(Set.of(5L, 6L), DynamicObjDataUtil.getDataModelMulbasedataIds(rows));
        assertTrue(DynamicObjDataUtil.getDataModelMulbasedataIds(model, "remark").isEmpty());
    }

    @Test
    void writesValuesAndAttachmentRowsOnlyToExistingProperties() {
        DynamicObjectType attachType = new DynamicObjectType("attachments").addProperty("name").addProperty("url");
        billType.addProperty("attachments", attachType);
        // setPropValue writes an existing property and skips an unknown one without error.
        DynamicObjDataUtil.setPropValue(bill, "remark", "changed");
        DynamicObjDataUtil.setPropValue(bill, "nope", "ignored");
        assertEquals("changed", bill.get("remark"));

        Map<String, Object> first = new HashMap<>();
        first.put("name", "a.pdf");
        first.put("size", 12);
        Map<String, Object> second = new HashMap<>();
        second.put("url", "/b.png");
        // Each map becomes one new row. Keys with no matching property, like size, are dropped,
        // and properties a map lacks stay null. An unknown collection name adds nothing.
        DynamicObjDataUtil.setAttachMentValue(bill, "attachments", Arrays.asList(first, second));
        DynamicObjDataUtil.setAttachMentValue(bill, "nope", Arrays.asList(first));
        DynamicObjectCollection attachments = bill.getDynamicObjectCollection("attachments");
        assertEquals(2, attachments.size());
        assertEquals("a.pdf", attachments.get(0).get("name"));
        assertEquals("/b.png", attachments.get(1).get("url"));
        assertNull(attachments.get(1).get("name"));
    }
}
