package com.callalin.platform.store.billing;

import android.os.Handler;
import android.os.Looper;

import unnamed.ContinueDialogRunnable;
import unnamed.ErrorCallback;

/**
 * A step of the flow may stop for the debug "Continue?" dialog. Checkpoints go through the dialog
 * runnable on the main looper; other steps continue at once.
 */
public class BreakPoint {

    public static void checkContinue(String title, boolean isCheckpoint, ErrorCallback callback) {
        if (isCheckpoint) {
            new Handler(Looper.getMainLooper()).post(new ContinueDialogRunnable(title, callback));
        } else {
            callback.handleError(null);
        }
    }
}
