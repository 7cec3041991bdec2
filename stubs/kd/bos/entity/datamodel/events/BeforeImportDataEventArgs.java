/*
 * Stand-in for the host platform: the event before a row of an import is saved, which a plug-in
 * may cancel.
 */
package kd.bos.entity.datamodel.events;

public class BeforeImportDataEventArgs extends ImportCancelArgs {
}
