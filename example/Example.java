/*
 * Shows the library at work in one short run. It does the host's part with the stand-in in
 * stubs/: it builds a few entity types, puts a user, an organization, two operator groups and a
 * little base data into the in-memory store, and builds a data model over one bill with an entry.
 * Then it calls each job of the library once and prints one line of what came back.
 */
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.DynamicObjectDataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.BeforeImportDataEventArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.qmc.qcbd.common.args.insobj.SaveInspObjectEventArgs;
import kd.qmc.qcbd.common.constant.InspResultConst;
import kd.qmc.qcbd.common.model.insobj.InspObjModel;
import kd.qmc.qcbd.common.util.BillStatusUtil;
import kd.qmc.qcbd.common.util.BizChangeWinUtil;
import kd.qmc.qcbd.common.util.CalculatorEval;
import kd.qmc.qcbd.common.util.DataImportUtil;
import kd.qmc.qcbd.common.util.DynamicObjDataUtil;
import kd.qmc.qcbd.common.util.UserUtil;

public class Example {
    public static void main(String[] args) {
        // Raising the root logger to WARNING keeps records below that level, such as info
        // messages, off the console, so the output is just the numbered lines.
        Logger.getLogger("").setLevel(Level.WARNING);

        // Users carry a contact entry collection; each of its rows names a contact type, whether
        // it is the default, and the contact value.
        DynamicObjectType contactType = new DynamicObjectType("contactentity")
            .addProperty("contacttype").addProperty("isdefault").addProperty("contact");
        DynamicObjectType userType = new DynamicObjectType("bos_user")
            .addProperty("id").addProperty("phone").addProperty("contactentity", contactType);
        // This contact-type row, id 3, is what user 1's default contact row below refers to.
        DynamicObject phoneType = row(new DynamicObjectType("bd_contacttype").addProperty("id"), "id", 3L);
        List<DynamicObject> users = new ArrayList<>();
        // Stores users 1 to 3, each with a phone built from its id, so user 1 gets 0755-0001.
        for (long id = 1; id <= 3; id++) {
            users.add(store(row(userType, "id", id, "phone", "0755-000" + id)));
        }
        // Only user 1 gets a contact row, and it is marked default; step 5 asks for user 1's
        // contact.
        row(users.get(0).getDynamicObjectCollection("contactentity").addNew(),
            "contacttype", phoneType, "isdefault", true, "contact", "138-0000-0001");

        // The organization is stored with id 100 and number QC-ORG; step 6 refers to it by id and
        // step 10 by number.
        DynamicObject org = store(row(new DynamicObjectType("bos_org").addProperty("id").addProperty("number"),
            "id", 100L, "number", "QC-ORG"));
        DynamicObjectType groupEntryType = new DynamicObjectType("entryentity").addProperty("operator").addProperty("invalid");
        DynamicObjectType groupType = new DynamicObjectType("bd_operatorgroup").addProperty("createorg").addProperty("status")
            .addProperty("enable").addProperty("operatorgrouptype").addProperty("entryentity", groupEntryType);
        // Builds two operator groups created by this organization, both with status C, enable 1
        // and type ZJZ. The inner loop gives group 0 users 1 and 2 and group 1 users 2 and 3. It
        // marks the entry for user 3 (u == 2) invalid, so user 2 is in both groups.
        for (int g = 0; g < 2; g++) {
            DynamicObject group = store(row(groupType, "createorg", org, "status", "C", "enable", "1", "operatorgrouptype", "ZJZ"));
            for (int u = g; u <= g + 1; u++) {
                row(group.getDynamicObjectCollection("entryentity").addNew(), "operator", users.get(u), "invalid", u == 2);
            }
        }

        DynamicObjectType materialType = new DynamicObjectType("bd_material").addProperty("id").addProperty("number")
            .addProperty("createorg").addProperty("status").addProperty("enable");
        // Both materials belong to the organization and have status C. M-001 is enabled with 1 and
        // M-002 is disabled with 0, so step 10 shows a number that resolves next to one that does
        // not.
        DynamicObject material = store(row(materialType, "id", 5001L, "number", "M-001", "createorg", org, "status", "C", "enable", "1"));
        store(row(materialType, "id", 5002L, "number", "M-002", "createorg", org, "status", "C", "enable", "0"));

        DynamicObjectType entryType = new DynamicObjectType("entryentity").addProperty("material").addProperty("qty").addProperty("price");
        DynamicObjectType inspectorType = new DynamicObjectType("inspectors").addProperty("fbasedataid_id");
        DynamicObjectType attachmentType = new DynamicObjectType("attachments").addProperty("name");
        // The bill type has entry rows with material, quantity and price, and a multi-select
        // inspectors collection whose rows keep the picked id in fbasedataid_id. It also has an
        // attachments collection whose rows hold only a name.
        DynamicObjectType billType = new DynamicObjectType("qcbd_bill").addProperty("id").addProperty("billno").addProperty("remark")
            .addProperty("entryentity", entryType).addProperty("inspectors", inspectorType).addProperty("attachments", attachmentType);
        DynamicObject bill = row(billType, "id", 9001L, "billno", "QC-0001");
        // The entry row gets the negative quantity -4, which the import check in step 9 warns
        // about, while its enabled material passes.
        DynamicObject entryRow = row(bill.getDynamicObjectCollection("entryentity").addNew(),
            "material", material, "qty", new BigDecimal("-4"), "price", new BigDecimal("2.50"));
        // Inspector ids 1, 2 and 1 again: step 3 collects distinct ids, so it prints the two ids 1
        // and 2.
        for (long id : new long[] {1L, 2L, 1L}) {
            row(bill.getDynamicObjectCollection("inspectors").addNew(), "fbasedataid_id", id);
        }
        // The data model wraps the bill: reads without a row index take the header, and reads with
        // one take that entry row.
        IDataModel model = new DynamicObjectDataModel(bill);

        // Row 0's qty prints -4; the name nope exists nowhere, so the read with a default returns
        // '-' instead of null.
        System.out.println("1 data model: billno " + DynamicObjDataUtil.getDataModelStringData(model, "billno")
            + ", row 0 qty " + DynamicObjDataUtil.getDataModelBigDecimalData(model, "qty", 0)
            + ", unknown field 'nope' gives the default " + DynamicObjDataUtil.getDataModelStringData(model, "nope", "-"));
        // getDynamicObjectPK reads the id property, giving 5001 here.
        System.out.println("2 data entity: material " + DynamicObjDataUtil.getDynamicObjectStringData(material, "number")
            + ", id " + DynamicObjDataUtil.getDynamicObjectPK(material));
        System.out.println("3 multi-select inspector ids: " + DynamicObjDataUtil.getDataModelMulbasedataIds(model, "inspectors"));
        // setPropValue writes remark because the bill type has that property; an unknown name
        // would be skipped.
        DynamicObjDataUtil.setPropValue(bill, "remark", "checked");
        Map<String, Object> attachment = new HashMap<>();
        attachment.put("name", "report.pdf");
        // The size key has no matching property on attachment rows, so setAttachMentValue copies
        // only name and adds one row, and the print shows 1.
        attachment.put("size", 2048);
        DynamicObjDataUtil.setAttachMentValue(bill, "attachments", Arrays.asList(attachment));
        System.out.println("4 written: remark " + bill.get("remark") + ", attachment rows "
            + bill.getDynamicObjectCollection("attachments").size());
        System.out.println("5 contact of user 1: " + UserUtil.getContact(1L));
        // The filter for organization 100 becomes the conditions of a query over bos_user, and the
        // count shows how many stored users it selects; the overload given an empty map is printed
        // alongside.
        QFilter inspectorFilter = UserUtil.getQualityOrgUserByOrgid(100L);
        System.out.println("6 inspectors of QC-ORG: " + UserUtil.getQualityOrgUserByOrgid(100L, new HashMap<>())
            + ", users their filter selects: " + QueryServiceHelper.query("bos_user", "id", inspectorFilter.toArray()).size());
        // Audit ends in status C, and while audit runs the bill is in B.
        System.out.println("7 bill status after audit: " + BillStatusUtil.getBillStatusByOpr("audit")
            + ", while auditing: " + BillStatusUtil.getExcutingBillStatusByOpr("audit"));
        // 2*(3+4) is 14 and sqrt(16) is 4, so this prints 10.
        System.out.println("8 2*(3+4)-sqrt(16) = " + new CalculatorEval("2*(3+4)-sqrt(16)").parse());
        List<String> warnings = new ArrayList<>();
        // Names pair with values by position, qty with -4 and material with M-001; only the
        // negative quantity adds a warning.
        DataImportUtil.checkObjList(Arrays.asList("qty", "material"), Arrays.asList(entryRow.get("qty"), material), warnings);
        BeforeImportDataEventArgs importEvent = new BeforeImportDataEventArgs();
        // A non-empty warning list cancels the event and hands it the messages, so cancelled
        // prints true.
        DataImportUtil.cancelBeforeImport(importEvent, warnings, 1);
        System.out.println("9 import check: " + warnings + ", import cancelled " + importEvent.isCancel());
        Map<String, Object> m1 = new HashMap<>();
        m1.put("number", "M-001");
        Map<String, Object> m2 = new HashMap<>();
        m2.put("number", "M-002");
        // Each map's number is looked up among the bd_material rows of organization QC-ORG, and
        // the id found is written under id. M-001 gets 5001; the disabled M-002 gets none, so it
        // prints null.
        DataImportUtil.newAddKeyId(new ArrayList<>(Arrays.asList(m1, m2)), "QC-ORG", "bd_material", new HashMap<>());
        System.out.println("10 import ids: M-001 " + m1.get("id") + ", M-002 (disabled) " + m2.get("id"));
        // A field name maps to -1 until the util resolves it to the field's index, here 1, since
        // qty follows material in entryType. The row then stops reporting a qty change, leaving
        // material and price.
        Map<String, Integer> ignored = new HashMap<>();
        ignored.put("qty", -1);
        BizChangeWinUtil.setIngoreEntryFields(model, "entryentity", ignored);
        System.out.println("11 entry changes left after ignoring qty: " + entryRow.getDataEntityState()
            .getBizChangedProperties().stream().map(p -> p.getName()).collect(Collectors.toList()));
        // price was never ignored, so its change still shows and this prints true.
        System.out.println("12 price changed: " + BizChangeWinUtil.isPropChanged(entryRow.getDataEntityState(), "price"));
        // Both maps are keyed by the same app codes, so one code gives both its result entity and
        // its bill type.
        System.out.println("13 qcas results go to " + InspResultConst.getInspresultAppMap().get("qcas")
            + ", bill type " + InspResultConst.getBilltypeMap().get("qcas"));
        SaveInspObjectEventArgs saveArgs = new SaveInspObjectEventArgs();
        // The bill's id 9001 becomes the saved bill id, and one empty inspection-object model is
        // added to the list the args hand out.
        saveArgs.setSaveBillID(DynamicObjDataUtil.getDynamicObjectPK(bill));
        saveArgs.getInspObjs().add(new InspObjModel());
        System.out.println("14 save event: bill " + saveArgs.getSaveBillID() + ", inspection objects " + saveArgs.getInspObjs().size());
    }

    /** Sets the named values on a row and gives it back. */
    private static DynamicObject row(DynamicObject row, Object... namesAndValues) {
        // Arguments come in name-value pairs; an odd count makes namesAndValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    private static DynamicObject row(DynamicObjectType type, Object... namesAndValues) {
        // Builds a new object of the type, then fills it like the overload above.
        return row(new DynamicObject(type), namesAndValues);
    }

    /**
     * Puts the row in DataStore so that queries can find it, and returns the same row so calls can
     * nest inside row(...).
     */
    private static DynamicObject store(DynamicObject row) {
        DataStore.put(row);
        return row;
    }
}
