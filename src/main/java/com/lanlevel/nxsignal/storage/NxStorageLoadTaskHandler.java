/*
 * Receives a storage load task's outcome: one callback for success, one for failure.
 */
package com.lanlevel.nxsignal.storage;

public interface NxStorageLoadTaskHandler {
    void handleSuccessfulLoadTaskCallback(NxStorageLoadTask task);

    void handleFailedLoadTaskCallback(NxStorageLoadTask task);
}
