/*
 * Looks up user contact details and the operators of quality-inspection operator groups for an
 * organization. getContact reads one bos_user record and picks a phone-style contact from its
 * contact entries. The one-argument getQualityOrgUserByOrgid turns group membership into a user-id
 * QFilter. The two-argument overload reuses that filter's value list and caches it per
 * organization in a caller-supplied map.
 */
package kd.qmc.qcbd.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.sdk.annotation.SdkDeprecated;

/**
 * 工具类
 */
public class UserUtil {
	private UserUtil() {
	}
    public static String getContact(long userId) {
        DynamicObject userEntity = BusinessDataServiceHelper.loadSingle(userId, "bos_user");
        DynamicObjectCollection contactentity = userEntity.getDynamicObjectCollection("contactentity");
        // With no contact entries, the user's own phone field is returned instead.
        if (contactentity.isEmpty()) {
            return userEntity.getString("phone");
        }
        // The first pass prefers the default entry with contact type 3; the second takes any
        // type-3 entry; otherwise "" is returned.
        for (DynamicObject contactentry : contactentity) {
            if (contactentry.getBoolean("isdefault")
                    && 3L == (Long) contactentry.getDynamicObject("contacttype")
                            .getPkValue()) {
                return contactentry.getString("contact");
            }
        }
        for (DynamicObject contactentry : contactentity) {
            if (3L == (Long) contactentry.getDynamicObject("contacttype").getPkValue()) {
                return contactentry.getString("contact");
            }
        }
        return "";
    }
    // 获取质检组指定质检组织的有效人员
 	@SdkDeprecated
	public static QFilter getQualityOrgUserByOrgid(Long orgid) {
		QFilter qFilter = BaseDataServiceHelper.getBaseDataFilter("bd_operatorgroup", orgid);
		qFilter.and("status", "=", "C");
		qFilter.and("enable", "=", "1");
		qFilter.and("operatorgrouptype", "=", "ZJZ");
		qFilter.and("entryentity.invalid", "=", false);

		QFilter[] filters = { qFilter };
		// Each group entry row yields one operator id, so duplicates are dropped below.
		DynamicObjectCollection query = QueryServiceHelper.query("bd_operatorgroup", "entryentity.operator", filters);
		QFilter userFilter = null;
		List<Long> usrlst = new ArrayList<>();
		for (DynamicObject userobj : query) {
			Long usrid = userobj.getLong("entryentity.operator");
			if (!usrlst.contains(usrid)) {
				usrlst.add(usrid);
			}
		}

		if (!usrlst.isEmpty()) {
			userFilter = new QFilter("id", "in", usrlst);
		}
		if (userFilter == null) {
			// A filter that can never match, so callers get no users rather than all users when
			// the list is empty.
			userFilter = new QFilter("1", "!=", 1);
		}
		return userFilter;
	}
	
	/**
	 * 获取指定组织的质检员
	 * @param orgId
	 * @param orgUserCacheMap
	 * @return
	 */
	public static List<Long> getQualityOrgUserByOrgid(Long orgId,Map<Long,List<Long>> orgUserCacheMap ){
		
		List<Long> orgUserIDs = orgUserCacheMap.get(orgId);
		if (orgUserIDs == null) {
			// 获取质检组指定质检组织的有效人员
			Object value = getQualityOrgUserByOrgid(orgId).getValue();
			// Only an "in" filter carries a List value; the never-match filter's value is 1, which
			// maps to an empty list.
			if(value instanceof List) {
				orgUserIDs = (List<Long>) value;
			}else {
				orgUserIDs = new ArrayList<>(1);
			}
			// Empty results are cached too, so an organization is queried at most once per map.
			orgUserCacheMap.put(orgId, orgUserIDs);
		}
		return orgUserIDs;
	}
}
