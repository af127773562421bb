package com.callalin.platform.store.billing;

import android.util.Log;

import com.callalin.platform.store.NexonStore;

/**
 * Store log: debug lines only in debug mode, warnings and errors always.
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (NexonStore.isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
