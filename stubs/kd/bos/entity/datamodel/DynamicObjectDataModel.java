/*
 * Stand-in for the host platform: a form's data model over a bill header DynamicObject, whose
 * collection properties are its entries.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DynamicObjectDataModel implements IDataModel {
    private final DynamicObject dataEntity;

    public DynamicObjectDataModel(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    @Override
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    @Override
    public DynamicObjectCollection getEntryEntity(String entryName) {
        return dataEntity.getDynamicObjectCollection(entryName);
    }

    @Override
    public IDataEntityProperty getProperty(String name) {
        DynamicProperty property = dataEntity.getDynamicObjectType().getProperty(name);
        DynamicProperty entry = entryOf(name);
        return property != null || entry == null ? property : entry.getRowType().getProperty(name);
    }

    @Override
    public Object getValue(String name) {
        return dataEntity.get(name);
    }

    @Override
    public Object getValue(String name, int rowIndex) {
        return getEntryEntity(entryOf(name).getName()).get(rowIndex).get(name);
    }

    /**
     * The entry of the header whose rows have that property, or null.
     */
    private DynamicProperty entryOf(String name) {
        for (IDataEntityProperty property : dataEntity.getDynamicObjectType().getProperties()) {
            DynamicProperty entry = (DynamicProperty) property;
            if (entry.getRowType() != null && entry.getRowType().getProperty(name) != null) {
                return entry;
            }
        }
        return null;
    }
}
