/*
 * Holds a request's URL and caller data and, once setResponse runs, the whole response body in
 * memory, readable as text or as a fresh stream.
 */
package com.lanlevel.nxsignal.networking;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * One request and its buffered response. The status code is 0 and the task is not valid when no
 * usable response came.
 */
public class NxHttpTask {
    private final String taskUrl;
    private final Object companionData;
    private int statusCode = 0;
    private byte[] body;
    private boolean valid = false;

    NxHttpTask(String taskUrl, Object companionData) {
        this.taskUrl = taskUrl;
        this.companionData = companionData;
    }

    /**
     * Marks the task valid for any status, so a 404 response is still valid; only tasks never
     * given a response stay invalid.
     */
    void setResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
        this.valid = true;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStringBody() {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    /**
     * Wraps the same array anew on each call, so the body can be read more than once.
     */
    public InputStream getStream() {
        return body == null ? null : new ByteArrayInputStream(body);
    }

    public Object getCompanionData() {
        return companionData;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public boolean isValid() {
        return valid;
    }
}
