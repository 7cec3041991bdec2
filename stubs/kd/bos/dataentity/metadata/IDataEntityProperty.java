/*
 * Stand-in for the host platform: a property of an entity type, known by its name and by its
 * ordinal, its place in the type.
 */
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {
    String getName();

    int getOrdinal();
}
