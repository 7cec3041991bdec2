/*
 * Stand-in for the host platform: queries over the rows in DataStore. A query gives new rows that
 * hold just the selected fields, under the names as given, for each stored row where all filters
 * hold. When a selected or filtered path goes through a collection property, each row of that
 * collection gives one result row, and paths under the collection read that row.
 */
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    private QueryServiceHelper() {
    }

    public static DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters) {
        DynamicObjectType resultType = new DynamicObjectType(entity);
        List<String> fields = new ArrayList<>();
        for (String field : selectFields.split(",")) {
            fields.add(field.trim());
            resultType.addProperty(field.trim());
        }
        List<String> paths = new ArrayList<>(fields);
        Arrays.stream(filters).forEach(filter -> paths.addAll(filter.getProperties()));
        DynamicObjectCollection result = new DynamicObjectCollection(resultType);
        for (DynamicObject row : DataStore.rows(entity)) {
            String entry = entryOf(row, paths);
            List<DynamicObject> entryRows = entry == null ? Collections.singletonList(null)
                : row.getDynamicObjectCollection(entry);
            for (DynamicObject entryRow : entryRows) {
                Function<String, Object> values = path -> entry != null && path.startsWith(entry + ".")
                    ? DataStore.value(entryRow, path.substring(entry.length() + 1)) : DataStore.value(row, path);
                if (Arrays.stream(filters).allMatch(filter -> filter.test(values))) {
                    DynamicObject selected = result.addNew();
                    fields.forEach(field -> selected.set(field, values.apply(field)));
                }
            }
        }
        return result;
    }

    /**
     * The collection property of the row that a path goes through, or null.
     */
    private static String entryOf(DynamicObject row, List<String> paths) {
        for (String path : paths) {
            DynamicProperty property = row.getDynamicObjectType().getProperty(path.split("\\.")[0]);
            if (path.contains(".") && property != null && property.getRowType() != null) {
                return property.getName();
            }
        }
        return null;
    }
}
