/*
 * Lazily created singleton that resolves a storage directory under the app's files dir and sends
 * file save and load tasks through one serial DispatchQueue, which the constructor unpauses. Each
 * public method calls setupStorage first, so a failed setup is retried on the next call until it
 * succeeds once. saveToFile and loadFromFile build a task, add it to the queue and return it as
 * its status handle. streamFile builds a save task and hands it to the streamer without queueing
 * it.
 */
package com.lanlevel.nxsignal.storage;

import android.content.Context;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpService$FileStreamer;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.queue.NxTaskStatus;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;

public class NxStorage {
    //region - Storage attributes
    public static final String STORAGE_FILE_PATH = "NxStorage";
    private static final String logTag = "NxStorage";
    private static NxStorage instance = null;
    private static final String QUEUE_KEY = "io.Nexon.Storage.Queue";

    private DispatchQueue queue;
    private boolean initialized = false;
    private String storagePath;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized NxStorage getInstance() {
        if (instance == null) {
            instance = new NxStorage();
        }
        return instance;
    }
    //endregion

    //region - Public static functions
    public static String appendPathComponent(String basePath, String extendingComponent) {
        // For example, "/files" and "NxStorage" give "/files/NxStorage".
        return String.format("%s/%s", basePath, extendingComponent);
    }
    //endregion

    //region - Private Constructor and Functions
    private NxStorage() {
        this.queue = DispatchQueue.getQueueWithKey(QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL);
        // Unpausing asks the manager to drain, so tasks added later are not held back by the
        // paused start state.
        this.queue.setPauseState(false);
        this.setupStorage();
    }

    /**
     * Once initialized is true, later calls return at once. A null context, or any exception while
     * getting it, leaves storagePath unset and initialized false.
     */
    private synchronized boolean setupStorage() {
        if (!this.initialized) {
            try {
                Context context = NxAndroidHelper.getInstance().getMainActivity().getApplicationContext();
                if (context != null) {
                    // If the files dir is "/files", storagePath becomes "/files/NxStorage".
                    storagePath = NxStorage.appendPathComponent(context.getFilesDir().getPath(), STORAGE_FILE_PATH);
                    this.initialized = true;
                }
            } catch (Exception e) {
                NxLogger.error(logTag, "[setupStorage] Failed to setup storage: %s", e.getMessage());
                this.initialized = false;
            }
        }
        return this.initialized;
    }
    //endregion

    //region - Public NxStorageTask Methods
    public NxTaskStatus saveToFile(String filename, NxStorageSaveTaskHandler handler) {
        this.setupStorage();

        NxStorageSaveTask storageTask = new NxStorageSaveTask(this.storagePath, filename, handler);
        this.queue.add(storageTask);

        return storageTask;
    }

    public NxTaskStatus loadFromFile(String filename, NxStorageLoadTaskHandler handler, Object companionData) {
        this.setupStorage();

        NxStorageLoadTask storageTask = new NxStorageLoadTask(this.storagePath, filename, handler, companionData);
        this.queue.add(storageTask);
        return storageTask;
    }

    public void streamFile(NxHttpService$FileStreamer streamer) {
        this.setupStorage();

        // The streamer is both the source of the file name and the handler of the save task.
        NxStorageSaveTask storageTask = new NxStorageSaveTask(this.storagePath, streamer.getSavePath(), streamer);

        // This task is never added to the queue. The streamer runs it itself, and only on an HTTP
        // 200.
        streamer.setStorageTask(storageTask);
    }

    //endregion
}
