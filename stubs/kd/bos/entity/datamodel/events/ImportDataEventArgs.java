/*
 * Stand-in for the host platform: the event of a row of an import, which a plug-in may cancel.
 */
package kd.bos.entity.datamodel.events;

public class ImportDataEventArgs extends ImportCancelArgs {
}
