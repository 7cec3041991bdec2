/*
 * Stand-in for the host platform: its database, kept in memory as the rows (data entities) of each
 * entity, by the entity number of their type. The host's side puts rows in with put; the service
 * helpers read them.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class DataStore {
    private static final Map<String, List<DynamicObject>> ROWS = new HashMap<>();

    private DataStore() {
    }

    /**
     * Stores a row under the entity number of its type.
     */
    public static void put(DynamicObject row) {
        ROWS.computeIfAbsent(row.getDynamicObjectType().getName(), entity -> new ArrayList<>()).add(row);
    }

    static List<DynamicObject> rows(String entity) {
        return new ArrayList<>(ROWS.getOrDefault(entity, new ArrayList<>()));
    }

    /**
     * The value at a path such as a.b, through references; a referenced row stands as its id, and
     * a path the row lacks gives null.
     */
    static Object value(DynamicObject row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (!(value instanceof DynamicObject) || !((DynamicObject) value).containsProperty(name)) {
                return null;
            }
            value = ((DynamicObject) value).get(name);
        }
        return value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value;
    }
}
