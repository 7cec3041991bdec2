/*
 * Stand-in for the host platform: loads single data entities from DataStore.
 */
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private BusinessDataServiceHelper() {
    }

    /**
     * The stored row of that entity whose id is pk, or null.
     */
    public static DynamicObject loadSingle(Object pk, String entity) {
        QFilter byId = new QFilter("id", "=", pk);
        for (DynamicObject row : DataStore.rows(entity)) {
            if (byId.test(path -> DataStore.value(row, path))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The selected fields of the first row where the filters hold, or null.
     */
    public static DynamicObject loadSingleFromCache(String entity, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = QueryServiceHelper.query(entity, selectFields, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
