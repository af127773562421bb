/*
 * Storage task that opens the file at getPath() and hands itself to a load handler while the file
 * stream is open. The stream and channel are live only inside loadFile. The handler's success
 * callback must read through getInputStream or getStringValue before returning, because the
 * finally block closes the stream and resets valid right afterwards. Exceptions while opening are
 * reported through notifyFailed, which also catches anything the handler's failure callback
 * throws. getPercentStatus reports read progress from the channel position, recomputed at most
 * once per second.
 */
package com.lanlevel.nxsignal.storage;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;

public class NxStorageLoadTask extends NxStorageTask {
    //region - Members
    private static final String logTag = "NxStorageLoadTask";
    private FileInputStream stream;
    private FileChannel channel;
    private File file;
    /**
     * True only from a successful open until the stream is closed in the finally block.
     */
    private boolean valid = false;
    /**
     * Caches the first decoded read, because the stream can be read to its end only once.
     */
    private String stringValue = null;
    private float percentStatus = 0;
    /**
     * Starts at 0, so the first getPercentStatus call with an open channel always recomputes.
     */
    private long lastUpdateTime = 0;
    private NxStorageLoadTaskHandler handler;
    private Object companionData;

    //endregion
    NxStorageLoadTask(String directoryPath, String filename, NxStorageLoadTaskHandler handler, Object companionData) {
        super(NxStorageTask.StorageTaskType.LOAD, directoryPath, filename);
        this.companionData = companionData;
        this.handler = handler;
    }

    @Override
    public void run() {
        loadFile();
    }

    /**
     * Synchronized, so one task object loads only once at a time. With a null handler the file is
     * not opened and no callback fires.
     */
    private synchronized void loadFile() {
        if (this.handler != null) {
            try {
                NxLogger.verbose(logTag, "----------------------------------------" + getPath());
                this.file = new File(this.getPath());
                this.stream = new FileInputStream(file);
                this.channel = this.stream.getChannel();
                this.valid = true;
                // The stream is still open during this call, and the handler reads from it here.
                this.handler.handleSuccessfulLoadTaskCallback(this);
            } catch (FileNotFoundException e) {
                this.valid = false;
                NxLogger.error(logTag, "[forceOneRunOnObjectAtATime] " + e.getMessage());
                notifyFailed();
            } catch (Exception e) {
                this.valid = false;
                NxLogger.error(logTag, "[forceOneRunOnObjectAtATime] " + e.getMessage());
                notifyFailed();
            } finally {
                // Runs after either callback, so the stream never outlives loadFile.
                if (stream != null) {
                    try {
                        stream.close();
                        this.valid = false;
                    } catch (IOException e) {
                        NxLogger.error(logTag, "[forceOneRunOnObjectAtATime] " + e.getMessage());
                    }
                }
            }
        }
    }

    private void notifyFailed() {
        try {
            this.handler.handleFailedLoadTaskCallback(this);
        }catch (Exception e){
            NxLogger.error(logTag, "[notifyFailed] " + NxUtils.getStackTraceAsString(e));
        }
    }

    public float getPercentStatus() {
        // Throttled: a call 400 ms after the last recompute returns the stored value rather than
        // querying the channel.
        if (this.channel != null && (System.currentTimeMillis() - lastUpdateTime) > 1000) {
            try {
                // Needs channel, which exists only after loadFile opened the file. 500 of 1000
                // gives 0.5.
                this.percentStatus = (float) this.channel.position() / this.channel.size();
            } catch (IOException e) {
                NxLogger.error(logTag, "[getPercentStatus] " + NxUtils.getStackTraceAsString(e));
            }
            lastUpdateTime = System.currentTimeMillis();
        }
        return this.percentStatus;
    }

    public String getStringValue(String encoding) {
        // Only the first call decodes. A later call with a different encoding returns the same
        // cached string.
        if (this.stringValue == null) {
            this.stringValue = readString(encoding);
        }
        return this.stringValue;
    }

    public InputStream getInputStream() {
        return this.stream;
    }

    private String readString(String encoding) {
        String str = null;
        try {
            InputStreamReader in;
            // A null encoding uses InputStreamReader's platform default charset.
            if (encoding == null) {
                in = new InputStreamReader(this.stream);
            } else {
                in = new InputStreamReader(this.stream, encoding);
            }

            BufferedReader bufferedReader = new BufferedReader(in);
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[8192];
            int count;
            while((count = bufferedReader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
            str = sb.toString();
        } catch (UnsupportedEncodingException e) {
            NxLogger.error(logTag, "[getStringFromFile] " + e.getMessage());
        } catch (FileNotFoundException e) {
            NxLogger.error(logTag, "[getStringFromFile] " + e.getMessage());
        } catch (IOException e) {
            NxLogger.error(logTag, "[getStringFromFile] " + e.getMessage());
        }

        // Null on any read error. Since the cache stays null, the next getStringValue call tries
        // again.
        return str;
    }

    public boolean isValid() {
        return this.valid;
    }

    public Object getCompanionData() {
        return companionData;
    }
}
