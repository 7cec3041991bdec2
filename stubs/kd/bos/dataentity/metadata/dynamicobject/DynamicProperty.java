/*
 * Stand-in for the host platform: a property of a DynamicObjectType. Its ordinal is its place in
 * the type; a collection property also knows the type of its rows.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DynamicProperty implements IDataEntityProperty {
    private final String name;
    private final int ordinal;
    private final DynamicObjectType rowType;

    DynamicProperty(String name, int ordinal, DynamicObjectType rowType) {
        this.name = name;
        this.ordinal = ordinal;
        this.rowType = rowType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * The type of the rows of a collection property, null for a plain property.
     */
    public DynamicObjectType getRowType() {
        return rowType;
    }
}
