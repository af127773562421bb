/*
 * Turns a Facebook app-invite dialog outcome into one NXAuthListener.onResult call. Success sends
 * code 0 with the result's data bundle, cancel sends 90401, and an error sends 90518 with the
 * exception text. Each branch logs first and skips the listener when it is null.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

public class AppInviteCallback implements FacebookCallback {

    final NPFacebook facebook;
    final NXAuthListener listener;

    /**
     * Creates a new instance of {@link AppInviteCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     */
    public AppInviteCallback(NPFacebook facebook, NXAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes this callback is registered only with an app-invite dialog; any other
        // result type throws ClassCastException here.
        handleInviteSuccess((AppInviteDialog.Result) o);
    }

    public void handleInviteSuccess(AppInviteDialog.Result result) {
        NXLog.debug("appInvite onSuccess:" + result.toString());

        if (listener != null) {
            listener.onResult(0, "", result.getData());
        }
    }

    @Override
    public void onCancel() {
        NXLog.debug("appInvite onCancel():");

        if (listener != null) {
            listener.onResult(90401, "user cancel", null);
        }
    }

    @Override
    public void onError(FacebookException exception) {
        NXLog.debug("appInvite onError():" + exception.getMessage());

        if (listener != null) {
            listener.onResult(90518, exception.toString(), null);
        }
    }
}
