/*
 * Handles a Facebook login by reporting the SDK's current access token. Success puts the user id
 * under "KEY_ID" and the token string under "KEY_ACCESSTOKEN" with code 0. Cancel sends 90401.
 * Errors send 90503 for authorization failures and 90504 for all others, and skip the listener
 * when it is null.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

public class LoginResultCallback implements FacebookCallback {

    final NPFacebook facebook;
    final NXAuthListener listener;

    /**
     * Creates a new instance of {@link LoginResultCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     */
    public LoginResultCallback(NPFacebook facebook, NXAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        handleLoginSuccess((LoginResult) o);
    }

    public void handleLoginSuccess(LoginResult result) {
        // The token is read from the SDK's current token rather than from the LoginResult. If no
        // current token is set, the next line throws NullPointerException.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        NXLog.debug("UserID " + accessToken.getUserId());

        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", accessToken.getUserId());
        bundle.putString("KEY_ACCESSTOKEN", accessToken.getToken());
        // Success and cancel call the listener without a null check; only onError checks it.
        listener.onResult(0, "", bundle);
    }

    @Override
    public void onCancel() {
        listener.onResult(90401, "user cancel", null);
    }

    @Override
    public void onError(FacebookException exception) {
        NXLog.debug("Facebook Exception" + (exception == null ? "null" : (" " + exception.getClass().getName() + " " + exception.toString())));

        // Authorization failures get their own code, 90503, so callers can tell them apart from
        // other SDK errors.
        if (exception instanceof FacebookAuthorizationException) {
            if (listener != null) {
                listener.onResult(90503, exception.toString(), null);
            }
        } else {
            if (listener != null) {
                listener.onResult(90504, exception.toString(), null);
            }
        }
    }
}
