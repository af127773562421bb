/*
 * Runs every HTTP request on one daemon thread, in the order submitted, and reports each result to
 * its handler on that thread. sendPostJson posts a JSON body. streamToFile builds a GET query,
 * registers a FileStreamer with storage and uses it as the handler. A request that returns any
 * status, 4xx and 5xx included, goes to handleSuccessfulHttpTaskCallback with the status and body,
 * so handlers must check the status. Only an IOException goes to handleFailedHttpTaskCallback.
 */
package com.lanlevel.nxsignal.networking;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton sending requests one at a time on a background thread; results go to the handler on
 * that thread.
 */
public class NxHttpService {
    private static final String TAG = "NxHttpService";
    /**
     * Applies to the connect and to each read separately, so a slow body can take longer in total.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    private static NxHttpService instance = null;

    /**
     * One thread gives one request at a time, and it is a daemon so it doesn't keep the JVM from
     * exiting.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized NxHttpService getInstance() {
        if (instance == null) {
            instance = new NxHttpService();
        }
        return instance;
    }

    /**
     * GET with the params as query string; a 200 body is written to savePath in storage, then
     * loaded for the handler (see NxHttpService$FileStreamer).
     */
    public void streamToFile(String url, Map<String, String> params, NxStorageLoadTaskHandler handler,
                             String savePath, Object companionData) {
        NxHttpService$FileStreamer streamer = new NxHttpService$FileStreamer(this, savePath, handler);
        NxStorage.getInstance().streamFile(streamer);

        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    // Null values are skipped, and the first pair gets '?' and the rest '&':
                    // {id:"7", q:null, k:"a b"} gives ?id=7&k=a+b.
                    query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            NxLogger.error(TAG, "[streamToFile] " + e.getMessage());
        }
        // The task records the url without the query.
        send(new NxHttpTask(url, companionData), url + query, null, streamer);
    }

    public void sendPostJson(String url, String json, NxHttpTaskHandler handler, Object companionData) {
        send(new NxHttpTask(url, companionData), url, json, handler);
    }

    private void send(NxHttpTask task, String requestUrl, String json, NxHttpTaskHandler handler) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                // Without a body the connection keeps its default GET.
                if (json != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                // Statuses from 400 up read the error stream, which can be null, hence the check
                // below.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = stream.read(buffer)) != -1) {
                            body.write(buffer, 0, read);
                        }
                    }
                }
                connection.disconnect();
                // The full body is held in memory before the handler sees it.
                task.setResponse(status, body.toByteArray());
            } catch (IOException e) {
                NxLogger.warn(TAG, "[send] No response from %s: %s", task.getTaskUrl(), e.getMessage());
                // The handler sees the task with no response set.
                handler.handleFailedHttpTaskCallback(task);
                return;
            }
            handler.handleSuccessfulHttpTaskCallback(task);
        });
    }
}
