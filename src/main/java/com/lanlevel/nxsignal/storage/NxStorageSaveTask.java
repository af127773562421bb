/*
 * Writes one file under a storage directory by letting a handler write into it during a single
 * synchronized run. If opening fails, the failed callback runs at once. Otherwise the success
 * callback does the writing, a failed write turns valid off and adds the failed callback, and the
 * stream closes afterwards.
 */
package com.lanlevel.nxsignal.storage;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Opens the file for writing and hands it to the handler, which writes through saveString or
 * getRawStream inside its callback; the file is closed when the callback returns.
 */
public class NxStorageSaveTask extends NxStorageTask {
    private static final String logTag = "NxStorageSaveTask";
    private final NxStorageSaveTaskHandler handler;
    private FileOutputStream stream;
    private boolean valid = false;
    private boolean finished = false;

    NxStorageSaveTask(String directoryPath, String filename, NxStorageSaveTaskHandler handler) {
        super(NxStorageTask.StorageTaskType.SAVE, directoryPath, filename);
        this.handler = handler;
    }

    @Override
    public synchronized void run() {
        try {
            // The mkdirs result is not checked; if the directory is still missing, opening the
            // file throws and takes the failure path.
            new File(getDirectoryPath()).mkdirs();
            stream = new FileOutputStream(getPath());
            valid = true;
        } catch (IOException e) {
            NxLogger.error(logTag, "[run] " + e.getMessage());
            finished = true;
            handler.handleFailedSaveTaskCallback(this);
            return;
        }
        try {
            handler.handleSuccessfulSaveTaskCallback(this);
            // valid is false here only if saveString hit a write error during the success
            // callback, so the handler then also gets the failure callback.
            if (!valid) {
                handler.handleFailedSaveTaskCallback(this);
            }
        } finally {
            // Cleared so isValid is false once the file is closed, whatever the outcome.
            valid = false;
            finished = true;
            try {
                stream.close();
            } catch (IOException e) {
                NxLogger.error(logTag, "[run] " + e.getMessage());
            }
        }
    }

    public void saveString(String value) {
        try {
            stream.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            NxLogger.error(logTag, "[saveString] " + e.getMessage());
            valid = false;
        }
    }

    /**
     * Open only during the save handler callback.
     */
    public OutputStream getRawStream() {
        return stream;
    }

    public float getPercentStatus() {
        return finished ? 1 : 0;
    }

    public boolean isValid() {
        return valid;
    }
}
