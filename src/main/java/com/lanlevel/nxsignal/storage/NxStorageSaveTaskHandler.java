/*
 * Outcome callbacks for NxStorageSaveTask; a failure call may follow an earlier success call.
 */
package com.lanlevel.nxsignal.storage;

public interface NxStorageSaveTaskHandler {
    void handleSuccessfulSaveTaskCallback(NxStorageSaveTask task);

    void handleFailedSaveTaskCallback(NxStorageSaveTask task);
}
