/*
 * Stand-in for the host platform: what the import events share. A plug-in cancels the row with
 * messages; the host reads back what was set.
 */
package kd.bos.entity.datamodel.events;

import java.util.ArrayList;
import java.util.List;

abstract class ImportCancelArgs {
    private boolean cancel;
    private List<String> cancelMessages = new ArrayList<>();

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public List<String> getCancelMessages() {
        return cancelMessages;
    }

    /**
     * Keeps the messages; the two indexes name the rows in the host's import file and are not kept.
     */
    public void setCancelMessages(int startIndex, int endIndex, List<String> messages) {
        this.cancelMessages = messages;
    }
}
