/*
 * Maps a Facebook login outcome to NXAuthListener codes: 0 with a null message and no data on
 * success, 90401 on cancel, and 90507 with the exception text on error, which is logged first. It
 * differs from FacebookLoginCallback, which sends an empty message on success and 90516 on cancel,
 * so callers comparing codes depend on which callback was registered.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

public class LoginCallback implements FacebookCallback {

    final NPFacebook facebook;
    final NXAuthListener listener;

    /**
     * Creates a new instance of {@link LoginCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     */
    public LoginCallback(NPFacebook facebook, NXAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        handleLoginSuccess((LoginResult) o);
    }

    public void handleLoginSuccess(LoginResult result) {
        // No method checks the listener for null, so it must be non-null.
        listener.onResult(0, null, null);
    }

    @Override
    public void onCancel() {
        listener.onResult(90401, "user cancel", null);
    }

    @Override
    public void onError(FacebookException exception) {
        NXLog.debug(exception.toString());
        listener.onResult(90507, exception.toString(), null);
    }
}
