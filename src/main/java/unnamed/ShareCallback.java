/*
 * Reports a Facebook share dialog outcome. Success logs the result and sends code 0 with the post
 * id under "KEY_POST_ID". Cancel sends 90401, and an error sends 90519 with the exception text.
 * Every branch skips the listener when it is null.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

public class ShareCallback implements FacebookCallback {

    final NPFacebook facebook;
    final NXAuthListener listener;

    /**
     * Creates a new instance of {@link ShareCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     */
    public ShareCallback(NPFacebook facebook, NXAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes this callback is registered only with a share dialog; any other result
        // type throws ClassCastException.
        handleShareSuccess((Sharer.Result) o);
    }

    public void handleShareSuccess(Sharer.Result result) {
        NXLog.debug("share onSuccess:" + result.toString());

        if (listener != null) {
            Bundle bundle = new Bundle();
            // The post id is stored as returned, so a null id is stored as a null value under this
            // key.
            bundle.putString("KEY_POST_ID", result.getPostId());
            listener.onResult(0, "", bundle);
        }
    }

    @Override
    public void onCancel() {
        NXLog.debug("share onCancel():");

        if (listener != null) {
            listener.onResult(90401, "user cancel", null);
        }
    }

    @Override
    public void onError(FacebookException exception) {
        NXLog.debug("share onError():" + exception.getMessage());
        if (listener != null) {
            listener.onResult(90519, exception.toString(), null);
        }
    }
}
