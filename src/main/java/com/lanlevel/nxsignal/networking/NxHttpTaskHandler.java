package com.lanlevel.nxsignal.networking;

/**
 * The success callback comes for any HTTP status; the failure callback when no response came.
 */
public interface NxHttpTaskHandler {
    void handleSuccessfulHttpTaskCallback(NxHttpTask task);

    void handleFailedHttpTaskCallback(NxHttpTask task);
}
