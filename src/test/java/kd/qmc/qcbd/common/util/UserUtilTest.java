/*
 * Checks UserUtil's contact lookup and its lookup of an organization's inspectors against users
 * and operator groups put into the in-memory DataStore. The helpers user and group build
 * DynamicObjects of the hand-built types below and store them. DataStore is static and is not
 * cleared here, so rows put by one test stay visible to the others; each test keeps to its own id
 * range.
 */
package kd.qmc.qcbd.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;
import kd.bos.servicehelper.QueryServiceHelper;

class UserUtilTest {
    private static final DynamicObjectType CONTACT_TYPE = new DynamicObjectType("contactentity")
        .addProperty("contacttype").addProperty("isdefault").addProperty("contact");
    /**
     * contactentity is added with a row type, so reading it gives an empty collection that rows
     * can be added to.
     */
    private static final DynamicObjectType USER_TYPE = new DynamicObjectType("bos_user")
        .addProperty("id").addProperty("phone").addProperty("contactentity", CONTACT_TYPE);
    private static final DynamicObjectType GROUP_ENTRY_TYPE = new DynamicObjectType("entryentity")
        .addProperty("operator").addProperty("invalid");
    private static final DynamicObjectType GROUP_TYPE = new DynamicObjectType("bd_operatorgroup")
        .addProperty("id").addProperty("createorg").addProperty("status").addProperty("enable")
        .addProperty("operatorgrouptype").addProperty("entryentity", GROUP_ENTRY_TYPE);
    private static final DynamicObjectType ORG_TYPE = new DynamicObjectType("bos_org").addProperty("id");

    /**
     * Contacts come in triples of contact type id, isdefault flag and contact text; (3L, true,
     * "222") adds a default row of type 3. A count that is not a multiple of three throws
     * ArrayIndexOutOfBoundsException. The phone value "phone-" + id is what the fallback test
     * expects.
     */
    private static DynamicObject user(long id, Object... contacts) {
        DynamicObject user = new DynamicObject(USER_TYPE);
        user.set("id", id);
        user.set("phone", "phone-" + id);
        for (int i = 0; i < contacts.length; i += 3) {
            DynamicObject type = new DynamicObject(new DynamicObjectType("bd_contacttype").addProperty("id"));
            type.set("id", contacts[i]);
            DynamicObject row = user.getDynamicObjectCollection("contactentity").addNew();
            row.set("contacttype", type);
            row.set("isdefault", contacts[i + 1]);
            row.set("contact", contacts[i + 2]);
        }
        DataStore.put(user);
        return user;
    }

    /**
     * The operator equal by reference to invalid gets its row marked invalid; null marks none.
     * Every group built here is given status C and enable 1.
     */
    private static void group(long orgId, String groupType, DynamicObject invalid, DynamicObject... operators) {
        DynamicObject org = new DynamicObject(ORG_TYPE);
        org.set("id", orgId);
        DynamicObject group = new DynamicObject(GROUP_TYPE);
        group.set("createorg", org);
        group.set("status", "C");
        group.set("enable", "1");
        group.set("operatorgrouptype", groupType);
        for (DynamicObject operator : operators) {
            DynamicObject row = group.getDynamicObjectCollection("entryentity").addNew();
            row.set("operator", operator);
            row.set("invalid", operator == invalid);
        }
        DataStore.put(group);
    }

    @Test
    void contactPrefersDefaultPhoneEntry() {
        // Rows are type 3 non-default "111", type 3 default "222" and type 1 default "mail@x". The
        // expected "222" is the default row of type 3, not the first type-3 row or a default row
        // of another type.
        user(501L, 3L, false, "111", 3L, true, "222", 1L, true, "mail@x");
        assertEquals("222", UserUtil.getContact(501L));
    }

    @Test
    void contactFallsBackToAnyPhoneEntryThenEmptyThenOwnPhone() {
        user(502L, 1L, true, "mail@x", 3L, false, "333");
        user(503L, 1L, true, "mail@x");
        user(504L);
        // User 502 has no default type-3 row, so its non-default "333" is given.
        assertEquals("333", UserUtil.getContact(502L));
        // With only a type-1 row, the result is the empty string, not the phone.
        assertEquals("", UserUtil.getContact(503L));
        // With no contact rows at all, the user's own phone is given.
        assertEquals("phone-504", UserUtil.getContact(504L));
    }

    @Test
    void inspectorsOfOrganizationFromItsValidInspectionGroups() {
        DynamicObject u11 = user(611L);
        DynamicObject u12 = user(612L);
        DynamicObject u13 = user(613L);
        DynamicObject u19 = user(619L);
        // Org 600 has u19 marked invalid, u11 in two ZJZ groups, and u12 only in an XSZ group or
        // under org 601. The expected [611, 613] keeps u11 once and leaves out u19 and u12.
        group(600L, "ZJZ", u19, u11, u19);
        group(600L, "ZJZ", null, u11, u13);
        group(600L, "XSZ", null, u12);
        group(601L, "ZJZ", null, u12);

        QFilter filter = UserUtil.getQualityOrgUserByOrgid(600L);
        List<Long> ids = UserUtil.getQualityOrgUserByOrgid(600L, new HashMap<>());
        assertEquals(Arrays.asList(611L, 613L), ids);
        // The filter form selects the same two users from bos_user.
        assertEquals(2, QueryServiceHelper.query("bos_user", "id", filter.toArray()).size());
    }

    @Test
    void organizationWithoutInspectorsGetsNeverMatchingFilterAndCachedEmptyList() {
        DynamicObject u19 = user(719L);
        group(700L, "ZJZ", u19, u19);
        QFilter filter = UserUtil.getQualityOrgUserByOrgid(700L);
        assertTrue(QueryServiceHelper.query("bos_user", "id", filter.toArray()).isEmpty());

        Map<Long, List<Long>> cache = new HashMap<>();
        List<Long> ids = UserUtil.getQualityOrgUserByOrgid(700L, cache);
        assertTrue(ids.isEmpty());
        // This adds a valid inspector after the first lookup. The same cache must still give the
        // identical empty list, so the empty result was kept under 700 and not looked up again. A
        // fresh map sees 711.
        group(700L, "ZJZ", null, user(711L));
        assertSame(ids, UserUtil.getQualityOrgUserByOrgid(700L, cache));
        assertEquals(Arrays.asList(711L), UserUtil.getQualityOrgUserByOrgid(700L, new HashMap<>()));
    }
}
