/*
 * Stand-in for the host platform: a data entity, a record of a DynamicObjectType whose values are
 * read and written by property name. Setting a value marks that property business-changed in the
 * entity's DataEntityState. A collection property starts as an empty collection of its row type.
 * Its primary key is the value of its id property.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DynamicObject {
    private final DynamicObjectType type;
    private final DataEntityState state;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
        this.state = new DataEntityState(type);
    }

    /**
     * The value of a property of the type; a name the type lacks throws IllegalArgumentException.
     */
    public Object get(String name) {
        DynamicProperty property = property(name);
        Object value = values.get(name);
        if (value == null && property.getRowType() != null) {
            value = new DynamicObjectCollection(property.getRowType());
            values.put(name, value);
        }
        return value;
    }

    public void set(String name, Object value) {
        DynamicProperty property = property(name);
        values.put(name, value);
        state.setBizChanged(property.getOrdinal(), true);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    /**
     * A Boolean as it is; the text "1" or "true" is true, as base data keeps its enable flag as
     * "1"; anything else, null too, is false.
     */
    public boolean getBoolean(String name) {
        Object value = get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return "1".equals(value) || "true".equals(value);
    }

    /**
     * A number as a Long, null when unset.
     */
    public Long getLong(String name) {
        Object value = get(name);
        return value == null ? null : Long.valueOf(((Number) value).longValue());
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }

    public boolean containsProperty(String name) {
        return type.getProperty(name) != null;
    }

    public Object getPkValue() {
        return values.get("id");
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public DataEntityState getDataEntityState() {
        return state;
    }

    private DynamicProperty property(String name) {
        DynamicProperty property = type.getProperty(name);
        if (property == null) {
            throw new IllegalArgumentException(type.getName() + " has no property " + name);
        }
        return property;
    }
}
