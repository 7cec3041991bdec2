/*
 * Stand-in for the host platform: which properties of one data entity carry a business change.
 * DynamicObject.set marks a property; setBizChanged sets or clears the mark by ordinal.
 */
package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DataEntityState {
    private final DynamicObjectType type;
    private final BitSet bizChanged = new BitSet();

    public DataEntityState(DynamicObjectType type) {
        this.type = type;
    }

    public boolean isBizChanged() {
        return !bizChanged.isEmpty();
    }

    public void setBizChanged(int ordinal, boolean flag) {
        bizChanged.set(ordinal, flag);
    }

    /**
     * The changed properties, in the order of the type.
     */
    public List<IDataEntityProperty> getBizChangedProperties() {
        List<IDataEntityProperty> changed = new ArrayList<>();
        for (IDataEntityProperty property : type.getProperties()) {
            if (bizChanged.get(property.getOrdinal())) {
                changed.add(property);
            }
        }
        return changed;
    }
}
