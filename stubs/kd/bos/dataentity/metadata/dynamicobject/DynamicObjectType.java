/*
 * Stand-in for the host platform: an entity type named by its entity number (bos_user,
 * bd_operatorgroup, ...), with ordered properties. The host builds a type by adding properties;
 * a collection property is added with the type of its rows.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public class DynamicObjectType implements IDataEntityType {
    private final String name;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds a plain property at the next ordinal.
     */
    public DynamicObjectType addProperty(String propertyName) {
        return addProperty(propertyName, null);
    }

    /**
     * Adds a property at the next ordinal; with a row type it holds a collection of such rows.
     */
    public DynamicObjectType addProperty(String propertyName, DynamicObjectType rowType) {
        properties.add(new DynamicProperty(propertyName, properties.size(), rowType));
        return this;
    }

    /**
     * The property of that name, or null when the type has none.
     */
    public DynamicProperty getProperty(String propertyName) {
        for (IDataEntityProperty property : properties) {
            if (property.getName().equals(propertyName)) {
                return (DynamicProperty) property;
            }
        }
        return null;
    }

    @Override
    public DataEntityPropertyCollection getProperties() {
        return properties;
    }
}
