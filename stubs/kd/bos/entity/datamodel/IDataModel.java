/*
 * Stand-in for the host platform: the data model of a form, its bill header with the entries
 * under it, as the platform hands it to plug-ins. DynamicObjectDataModel implements it.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public interface IDataModel {
    DynamicObject getDataEntity();

    DynamicObjectCollection getEntryEntity(String entryName);

    /**
     * A property of the header or of one of its entries, null when neither has it.
     */
    IDataEntityProperty getProperty(String name);

    /**
     * The value of a header property.
     */
    Object getValue(String name);

    /**
     * The value of an entry property on that row of its entry.
     */
    Object getValue(String name, int rowIndex);
}
