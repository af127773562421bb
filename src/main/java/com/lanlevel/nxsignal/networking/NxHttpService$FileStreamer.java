/*
 * Turns an HTTP download into a saved file and then a reload of that file. On a 200 response it
 * runs the save task that NxStorage.streamFile attached. When that save succeeds, it copies the
 * response stream into the task's raw output stream and queues a load of savePath with the
 * response's companion data. A 204 goes to NxConfigurationManager and leaves the file alone. Any
 * other status, an HTTP failure or a save failure queues a load of whatever is already at
 * savePath, with no companion data. The response and storageTask fields carry state between the
 * HTTP and save callbacks, so setStorageTask must run before any HTTP callback arrives.
 */
package com.lanlevel.nxsignal.networking;

import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageSaveTask;
import com.lanlevel.nxsignal.storage.NxStorageSaveTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageTask;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NxHttpService$FileStreamer implements NxHttpTaskHandler, NxStorageSaveTaskHandler {
    final NxHttpService service;
    /**
     * Set by either HTTP callback. The save-success path reads its stream and companion data, so
     * it must be set before that path runs.
     */
    private NxHttpTask response;
    private NxStorageLoadTaskHandler loadHandler;
    private String savePath;
    /**
     * Attached by NxStorage.streamFile. Every HTTP callback either runs it or casts it for the
     * failure path, so it must not be null by then.
     */
    private NxStorageTask storageTask;

    NxHttpService$FileStreamer(NxHttpService service, String savePath, NxStorageLoadTaskHandler loadHandler) {
        this.service = service;
        this.loadHandler = loadHandler;
        this.savePath = savePath;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public void setStorageTask(NxStorageTask task) {
        this.storageTask = task;
    }

    public void handleSuccessfulHttpTaskCallback(NxHttpTask task) {
        this.response = task;

        NxLogger.verbose("NxHttpService", "[handleSuccessfulHttpTaskCallback] Http success with status code: %d", this.response.getStatusCode());

        if (this.response.getStatusCode() == 200) {
            this.storageTask.run();
        } else if (this.response.getStatusCode() == 204) {
            NxLogger.verbose("NxHttpService", "[handleSuccessfulHttpTaskCallback] Http success but with status code: %d, no content changed.", this.response.getStatusCode());
            NxConfigurationManager.getInstance().handleSuccessfulHttpTaskCallback(task);
        } else {
            // Any other success status skips the save and falls back to loading the existing file.
            handleFailedSaveTaskCallback((NxStorageSaveTask) this.storageTask);
        }
    }

    public void handleFailedHttpTaskCallback(NxHttpTask task) {
        this.response = task;
        NxLogger.verbose("NxHttpService", "[handleFailedHttpTaskCallback] Http response with status code: %d", this.response.getStatusCode());

        handleFailedSaveTaskCallback((NxStorageSaveTask) this.storageTask);
    }

    public void handleSuccessfulSaveTaskCallback(NxStorageSaveTask task) {
        InputStream inputStream = this.response.getStream();
        OutputStream outputStream = task.getRawStream();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);

        // Copies the response in chunks of up to 32768 bytes.
        byte[] buffer = new byte[32768];
        int readBytes = 0;
        try {
            // A null response stream copies nothing, yet the load below still runs.
            while (inputStream != null && (readBytes = inputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, readBytes);
            }
            // Flushing pushes the last buffered bytes into the task's raw stream before the file
            // is queued for loading.
            bufferedOutputStream.flush();
        } catch (IOException e) {
            NxLogger.error("NxHttpService", e.getMessage());
            handleFailedSaveTaskCallback(task);
            return;
        }
        // A copy error takes the failure path instead. Companion data from the response goes only down
        // this path.
        NxStorage.getInstance().loadFromFile(this.savePath, this.loadHandler, this.response.getCompanionData());
    }

    public void handleFailedSaveTaskCallback(NxStorageSaveTask task) {
        // Queues a load of the file as it already stands on disk, with null companion data, so the
        // load handler still receives a callback.
        NxStorage.getInstance().loadFromFile(this.savePath, this.loadHandler, null);
    }
}
