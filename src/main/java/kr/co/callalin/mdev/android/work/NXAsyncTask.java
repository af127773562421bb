package kr.co.callalin.mdev.android.work;

import android.os.AsyncTask;
import android.os.Handler;

/**
 * A background task that keeps an error code and message for its result, and the handler that
 * its result is posted to.
 */
public abstract class NXAsyncTask extends AsyncTask<Object, Void, Object> {
    protected final Handler handler;
    protected int errorCode;
    protected String errorMessage;

    public NXAsyncTask(Handler handler) {
        this.handler = handler;
    }
}
