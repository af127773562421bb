package com.callalin.platform.store.billing;

import android.os.Handler;
import android.os.Looper;

import com.callalin.platform.store.NexonStore;

import unnamed.ContinueDialogRunnable;
import unnamed.ErrorCallback;

/**
 * A step of the flow may stop for the debug "Continue?" dialog. In debug mode checkpoints go through
 * the dialog runnable on the main looper; otherwise every step continues at once, so a checkpoint
 * has run before the flow reports it.
 */
public class BreakPoint {

    public static void checkContinue(String title, boolean isCheckpoint, ErrorCallback callback) {
        if (isCheckpoint && NexonStore.isDebugEnabled()) {
            new Handler(Looper.getMainLooper()).post(new ContinueDialogRunnable(title, callback));
        } else {
            callback.handleError(null);
        }
    }
}
