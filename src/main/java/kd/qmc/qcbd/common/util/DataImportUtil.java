/*
 * Validates values from imported rows and resolves base-data numbers to ids during import.
 * checkObjList sends each value, by its runtime type, to a date-range check, a non-negative amount
 * check or an enabled-flag check. Each check appends a localized message to a shared warning list,
 * and the cancel methods then abort the import event when that list is not empty. addKeyId and
 * newAddKeyId look up ids by number within an organization's base-data scope and share a cache the
 * caller owns, keyed by organization number, entity and number.
 */
package kd.qmc.qcbd.common.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.events.BeforeImportDataEventArgs;
import kd.bos.entity.datamodel.events.ImportDataEventArgs;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.util.StringUtils;

/**
 * @description: 导入单据数据查询工具类
 */
public class DataImportUtil {

    /**
     * Resource-module name passed to every ResManager.loadKDString call here, so message keys such
     * as DataImportUtil_4 are resolved within this module.
     */
    private static final String SYSTEM_TYPE = "qmc-qcbd-common";

    /**
     * 校验对象是否是启用状态、数量是否大于等于0以及日期是否在有效范围内
     *
     * @param keyNameList
     * @param objectList
     * @param warnList
     */
    public static void checkObjList(List<String> keyNameList, List<Object> objectList, List<String> warnList) {
        // keyNameList is read by the same index, so it must hold at least as many entries as
        // objectList or get(i) throws; each name labels the warning for the value at that index.
        int size = objectList.size();
        for (int i = 0; i < size; i++) {
            Object object = objectList.get(i);
            String keyName = keyNameList.get(i);
            // Values of other types and null entries match no branch and are never checked;
            // instanceof is false for null, so the checkers below only get non-null values from
            // here.
            if (object instanceof Date) {
                checkDateObj(keyName, (Date) object, warnList);
            } else if (object instanceof BigDecimal) {
                checkBigDicimal(keyName, (BigDecimal) object, warnList);
            } else if (object instanceof DynamicObject) {
                checkDynamicObj(keyName, (DynamicObject) object, warnList);
            }
        }
    }

    /**
     * 数据校验
     *
     * @param keyname
     * @param object
     * @param warnList
     */
    public static void checkDynamicObj(String keyname, DynamicObject object, List<String> warnList) {
        // A null reference is skipped; otherwise the object must expose an enable property, and a
        // false value adds one warning naming keyname.
        if (object != null && !object.getBoolean("enable")) {
            warnList.add(String.format(ResManager.loadKDString("%s禁用，无法导入。",
                    "DataImportUtil_4", SYSTEM_TYPE, new Object[0]), keyname));
        }
    }

    public static void checkBigDicimal(String keyName, BigDecimal bigDecimal, List<String> warnList) {
        // Only strictly negative amounts add a warning, so zero passes; a null argument throws
        // NullPointerException because compareTo is called on it.
        if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
            warnList.add(String.format(ResManager.loadKDString("%s数量应大于0。",
                    "DataImportUtil_5", SYSTEM_TYPE, new Object[0]), keyName));
        }
    }

    public static void checkDateObj(String keyName, Date object, List<String> warnList) {
        // Dates outside the range that dateCheck accepts add a warning; null dates are ignored.
        if (object != null && !dateCheck(object)) {
            warnList.add(String.format(ResManager.loadKDString("%s日期格式不正确。",
                    "DataImportUtil_6", SYSTEM_TYPE, new Object[0]), keyName));
        }
    }

    public static void cancelBeforeImport(BeforeImportDataEventArgs e, List<String> warnList, int i) {
        // An empty list leaves the event untouched, so calling this after all checks cancels only
        // when at least one warning was collected; 0 and i are passed to setCancelMessages as
        // given.
        if (!warnList.isEmpty()) {
            e.setCancelMessages(0, i, warnList);
            e.setCancel(true);
        }
    }

    public static void cancelAfterImport(ImportDataEventArgs e, List<String> warnList, int i) {
        // Same rule as cancelBeforeImport, applied to the ImportDataEventArgs of the import step.
        if (!warnList.isEmpty()) {
            e.setCancelMessages(0, i, warnList);
            e.setCancel(true);
        }
    }

    /**
     * 时间格式比较
     *
     * @param date
     * @return
     */
    public static boolean dateCheck(Date date) {
        String minDateStr = "1900-1-1 00:00:00";
        String maxDateStr = "3000-1-1 00:00:00";
        // Both bounds are parsed in the default time zone on every call, with a new
        // SimpleDateFormat each time, so no formatter instance is shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date minDate = dateFormat.parse(minDateStr);
            Date maxDate = dateFormat.parse(maxDateStr);
            // Both bounds are inclusive: exactly 1900-01-01 00:00:00 and exactly 3000-01-01
            // 00:00:00 return true, while one millisecond before 1900 returns false.
            return date.compareTo(minDate) >= 0 && date.compareTo(maxDate) <= 0;
        } catch (ParseException e) {
            // A failure to parse the bound strings is rethrown as a KDException carrying the parse
            // error code and the original message.
            throw new KDException(e, BosErrorCode.parse,
                    String.format(ResManager.loadKDString("日期转换异常。错误信息：%s。",
                            "DataImportUtil_3", SYSTEM_TYPE, new Object[0]), e.getMessage()));
        }
    }

    /**
     * 将id赋值给字典
     *
     * @param obj
     * @param createOrgNumber
     * @param entity
     * @param cacheMap
     */
    public static void addKeyId(Map obj, String createOrgNumber, String entity, Map cacheMap) {
        // A missing map, organization number or entity makes this a no-op and leaves obj without
        // an id.
        if (null == obj || StringUtils.isEmpty(createOrgNumber) || StringUtils.isEmpty(entity)) {
            return;
        }
        Object number = obj.get("number");
        if (number instanceof String) {
            String numberStr = String.valueOf(number);
            // The cache key joins organization number, entity and number with hyphens, so org1,
            // entityA and N001 give org1-entityA-N001; numbers that are not strings are skipped
            // entirely.
            String key = createOrgNumber + "-" + entity + "-" + numberStr;
            if (cacheMap.containsKey(key)) {
                // A cached id is written first, but the lookup below still runs, and when it finds
                // a row it overwrites the id and refreshes the cache.
                obj.put("id", cacheMap.get(key));
            }
            // 查询组织对象
            DynamicObject orgObj = BusinessDataServiceHelper.loadSingleFromCache("bos_org", "id", new QFilter[]{new QFilter("number", "=", createOrgNumber)});
            if (null == orgObj) {
                return;
            }
            // 基础过滤条件
            QFilter baseFilter = BaseDataServiceHelper.getBaseDataFilter(entity, orgObj.getLong("id"));
            baseFilter.and("number", "=", number);
            DynamicObjectCollection ids = QueryServiceHelper.query(entity, "id", baseFilter.toArray());
            if (!ids.isEmpty()) {
                Object id = ids.get(0).get("id");
                obj.put("id", id);
                cacheMap.put(key, id);
            }
        }
    }

    /**
     * 将id赋值给字典
     *
     * @param objList
     * @param createOrgNumber
     * @param entity
     * @param cacheMap
     */
    public static void newAddKeyId(ArrayList<Map> objList, String createOrgNumber, String entity, Map cacheMap) {
        if (null == objList || StringUtils.isEmpty(createOrgNumber) || StringUtils.isEmpty(entity)) {
            return;
        }
        // Pass one collects every string number so that a single query with an in condition covers
        // the whole batch; null maps and non-string numbers are left out.
        ArrayList<Object> numberList = new ArrayList<>(16);
        for (Map obj : objList) {
            if (null == obj) {
                continue;
            }
            Object number = obj.get("number");
            if (number instanceof String) {
                numberList.add(number);
            }
        }
        if (numberList.isEmpty()) {
            return;
        }
        // 查询组织对象
        DynamicObject orgObj = BusinessDataServiceHelper.loadSingleFromCache("bos_org", "id", new QFilter[]{new QFilter("number", "=", createOrgNumber)});
        if (null == orgObj) {
            return;
        }
        // 基础过滤条件
        QFilter baseFilter = BaseDataServiceHelper.getBaseDataFilter(entity, orgObj.getLong("id"));
        baseFilter.and("number", "in", numberList);
        // Besides matching the number, rows must have status C and enable 1; a number that exists
        // but fails these filters gets no id from the query.
        baseFilter.and("status", "=", "C");
        baseFilter.and("enable", "=", "1");
        DynamicObjectCollection ids = QueryServiceHelper.query(entity, "id,number", baseFilter.toArray());
        Map<Object, DynamicObject> numberDynMap = new HashMap<>(16);
        // Rows are indexed by number; when two rows share a number, the later put replaces the
        // earlier one, so that row's id wins.
        ids.forEach(f -> numberDynMap.put(f.get("number"), f));
        for (Map obj : objList) {
            if (null == obj) {
                continue;
            }
            Object number = obj.get("number");
            if (number instanceof String) {
                String numberStr = String.valueOf(number);
                String key = createOrgNumber + "-" + entity + "-" + numberStr;
                // The cached id is only a fallback: a number found by this query overwrites it and
                // updates cacheMap, while a number not found keeps any id cached from an earlier
                // call.
                if (cacheMap.containsKey(key)) {
                    obj.put("id", cacheMap.get(key));
                }

                if (numberDynMap.containsKey(number)) {
                    Object id = numberDynMap.get(number).get("id");
                    obj.put("id", id);
                    cacheMap.put(key, id);
                }
            }
        }
    }
}
