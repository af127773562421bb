package com.lanlevel.nxsignal.storage;

import com.lanlevel.nxsignal.queue.NxTaskStatus;

/**
 * A load or save of one file under the storage directory, run on the storage queue.
 */
public abstract class NxStorageTask implements Runnable, NxTaskStatus {

    public enum StorageTaskType {
        LOAD,
        SAVE
    }

    private final StorageTaskType type;
    private final String directoryPath;
    private final String filename;

    NxStorageTask(StorageTaskType type, String directoryPath, String filename) {
        this.type = type;
        this.directoryPath = directoryPath;
        this.filename = filename;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public String getPath() {
        return NxStorage.appendPathComponent(directoryPath, filename);
    }

    public String getLocalPath() {
        return filename;
    }
}
