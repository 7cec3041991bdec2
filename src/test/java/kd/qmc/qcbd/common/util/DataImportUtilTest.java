/*
 * Tests DataImportUtil's import helpers against the in-memory DataStore. It covers the field
 * checks that collect warnings, the cancelling of before- and after-import events when warnings
 * exist, and the inclusive date range. It also covers turning a base-data number into its id
 * within one organization. The number lookups take an organization number and an entity name and
 * write the id under the row's id key. They keep a caller-owned cache keyed as
 * organization-entity-number.
 */
package kd.qmc.qcbd.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.events.BeforeImportDataEventArgs;
import kd.bos.entity.datamodel.events.ImportDataEventArgs;
import kd.bos.servicehelper.DataStore;

class DataImportUtilTest {
    private static final DynamicObjectType ORG_TYPE = new DynamicObjectType("bos_org").addProperty("id").addProperty("number");
    private static final DynamicObjectType MATERIAL_TYPE = new DynamicObjectType("bd_material")
        .addProperty("id").addProperty("number").addProperty("createorg").addProperty("status").addProperty("enable");

    /**
     * Millisecond precision lets the date tests sit exactly on each bound and one millisecond past
     * it.
     */
    private static Date date(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(text);
    }

    /**
     * Stored so that the number lookups can find the organization by its number.
     */
    private static DynamicObject org(long id, String number) {
        DynamicObject org = new DynamicObject(ORG_TYPE);
        org.set("id", id);
        org.set("number", number);
        DataStore.put(org);
        return org;
    }

    /**
     * In these tests only status C together with enable 1 resolves to an id.
     */
    private static void material(DynamicObject org, long id, String number, String status, String enable) {
        DynamicObject material = new DynamicObject(MATERIAL_TYPE);
        material.set("id", id);
        material.set("number", number);
        material.set("createorg", org);
        material.set("status", status);
        material.set("enable", enable);
        DataStore.put(material);
    }

    private static Map<String, Object> number(String number) {
        Map<String, Object> row = new HashMap<>();
        row.put("number", number);
        return row;
    }

    @Test
    void checksImportedRowAndCancelsImport() throws ParseException {
        DynamicObject disabled = new DynamicObject(MATERIAL_TYPE);
        disabled.set("enable", "0");
        DynamicObject enabled = new DynamicObject(MATERIAL_TYPE);
        enabled.set("enable", "1");
        List<String> warnings = new ArrayList<>();
        // Names pair with values by position. The date before 1900, the negative quantity and the
        // disabled material each add a warning that starts with the field name, in list order. The
        // enabled unit, the in-range date, the zero quantity and the plain text add none.
        DataImportUtil.checkObjList(Arrays.asList("date", "qty", "material", "unit", "okdate", "okqty", "note"),
            Arrays.asList(date("1899-12-31 00:00:00.000"), new BigDecimal("-1"), disabled, enabled,
                date("2024-05-01 00:00:00.000"), BigDecimal.ZERO, "text"), warnings);
        assertEquals(3, warnings.size());
        assertTrue(warnings.get(0).startsWith("date"));
        assertTrue(warnings.get(1).startsWith("qty"));
        assertTrue(warnings.get(2).startsWith("material"));

        BeforeImportDataEventArgs before = new BeforeImportDataEventArgs();
        // With warnings present, both kinds of event are cancelled and get the warning list as
        // their cancel messages.
        DataImportUtil.cancelBeforeImport(before, warnings, 4);
        assertTrue(before.isCancel());
        assertEquals(warnings, before.getCancelMessages());
        ImportDataEventArgs after = new ImportDataEventArgs();
        DataImportUtil.cancelAfterImport(after, warnings, 4);
        assertTrue(after.isCancel());
        assertEquals(warnings, after.getCancelMessages());
    }

    @Test
    void dateBoundsAreInclusive() throws ParseException {
        // Both 1900-01-01 00:00:00.000 and 3000-01-01 00:00:00.000 pass, and one millisecond
        // outside either bound fails.
        assertTrue(DataImportUtil.dateCheck(date("1900-01-01 00:00:00.000")));
        assertFalse(DataImportUtil.dateCheck(date("1899-12-31 23:59:59.999")));
        assertTrue(DataImportUtil.dateCheck(date("3000-01-01 00:00:00.000")));
        assertFalse(DataImportUtil.dateCheck(date("3000-01-01 00:00:00.001")));
    }

    @Test
    void emptyWarningsLeaveImportEventsAlone() {
        BeforeImportDataEventArgs before = new BeforeImportDataEventArgs();
        // An empty warning list leaves both events uncancelled.
        DataImportUtil.cancelBeforeImport(before, new ArrayList<>(), 1);
        ImportDataEventArgs after = new ImportDataEventArgs();
        DataImportUtil.cancelAfterImport(after, new ArrayList<>(), 1);
        assertFalse(before.isCancel());
        assertFalse(after.isCancel());
    }

    @Test
    void resolvesNumbersToIdsWithinOrganization() {
        DynamicObject orgA = org(801L, "ORG-A");
        // ORG-B also has an M1, id 2001, so getting 1001 shows the lookup stays within ORG-A; M2
        // has status A and M3 is disabled.
        material(org(802L, "ORG-B"), 2001L, "M1", "C", "1");
        material(orgA, 1001L, "M1", "C", "1");
        material(orgA, 1002L, "M2", "A", "1");
        material(orgA, 1003L, "M3", "C", "0");
        Map<String, Object> cache = new HashMap<>();
        Map<String, Object> one = number("M1");
        DataImportUtil.addKeyId(one, "ORG-A", "bd_material", cache);
        assertEquals(1001L, one.get("id"));
        // The found id is also cached under ORG-A-bd_material-M1.
        assertEquals(1001L, cache.get("ORG-A-bd_material-M1"));

        // Raw Map rows with a null element: newAddKeyId passes over the null, and of the three
        // numbers only M1 gets an id.
        ArrayList<Map> rows = new ArrayList<>(Arrays.asList(number("M1"), number("M2"), number("M3"), null));
        DataImportUtil.newAddKeyId(rows, "ORG-A", "bd_material", new HashMap<>());
        assertEquals(1001L, rows.get(0).get("id"));
        assertNull(rows.get(1).get("id"));
        assertNull(rows.get(2).get("id"));
    }

    @Test
    void cachedIdStaysWhenNumberIsNotFoundAndIsReplacedWhenFound() {
        DynamicObject orgC = org(803L, "ORG-C");
        material(orgC, 3001L, "M1", "C", "1");
        Map<String, Object> cache = new HashMap<>();
        // Seeds the cache with id 9 for M1, which is stored as 3001, and id 8 for GONE, which has
        // no stored row.
        cache.put("ORG-C-bd_material-M1", 9L);
        cache.put("ORG-C-bd_material-GONE", 8L);
        Map<String, Object> found = number("M1");
        Map<String, Object> gone = number("GONE");
        DataImportUtil.addKeyId(gone, "ORG-C", "bd_material", cache);
        // GONE is not stored, so its id can only come from the cache.
        assertEquals(8L, gone.get("id"));
        ArrayList<Map> rows = new ArrayList<>(Arrays.asList(found, number("GONE")));
        DataImportUtil.newAddKeyId(rows, "ORG-C", "bd_material", cache);
        // The batch lookup finds M1 and overwrites both the row's id and the cached 9 with 3001;
        // GONE, still not found, keeps the cached 8.
        assertEquals(3001L, found.get("id"));
        assertEquals(3001L, cache.get("ORG-C-bd_material-M1"));
        assertEquals(8L, rows.get(1).get("id"));
    }
}
