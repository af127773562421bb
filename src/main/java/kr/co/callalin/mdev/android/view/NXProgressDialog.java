/*
 * Builds a full-size frame with a centered spinner and a click listener on the frame. show and
 * dismiss post their work to the activity's UI thread, so either can be called from any thread.
 */
package kr.co.callalin.mdev.android.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.ProgressDialogClickListener;
import unnamed.ProgressDialogHider;
import unnamed.ProgressDialogShower;

/**
 * A spinner laid over the whole activity; while it shows, it takes every touch.
 */
public class NXProgressDialog {
    private final Activity parentActivity;
    private final View progressView;
    /**
     * The flag is volatile, so isShowing on any thread sees the latest value written by
     * setAttached.
     */
    private volatile boolean attached;

    public NXProgressDialog(Activity activity) {
        this.parentActivity = activity;
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setOnClickListener(new ProgressDialogClickListener(this));
        this.progressView = layout;
    }

    public void show() {
        parentActivity.runOnUiThread(new ProgressDialogShower(this));
    }

    public void dismiss() {
        parentActivity.runOnUiThread(new ProgressDialogHider(this));
    }

    public boolean isShowing() {
        // show itself only posts its task, so right after a call from another thread this can
        // still be false.
        return attached;
    }

    public static boolean isAttached(NXProgressDialog dialog) {
        return dialog.attached;
    }

    public static void setAttached(NXProgressDialog dialog, boolean attached) {
        dialog.attached = attached;
    }

    public static Activity getParentActivity(NXProgressDialog dialog) {
        return dialog.parentActivity;
    }

    public static View getProgressView(NXProgressDialog dialog) {
        return dialog.progressView;
    }
}
