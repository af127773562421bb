/*
 * Maps a Facebook login outcome to NXAuthListener codes. Success sends 0 with an empty message and
 * no data, cancel sends 90516, and an error sends 90515 with the exception text.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class FacebookLoginCallback implements FacebookCallback {

    final NPFacebook facebook;
    final NXAuthListener listener;

    /**
     * Creates a new instance of {@link FacebookLoginCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     */
    public FacebookLoginCallback(NPFacebook facebook, NXAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // Success hands nothing about the login to the listener beyond code 0; the data argument
        // is always null.
        handleLoginSuccess((LoginResult) o);
    }

    public void handleLoginSuccess(LoginResult loginResult) {
        // None of the methods check the listener for null, so it must be non-null.
        listener.onResult(0, "", null);
    }

    @Override
    public void onCancel() {
        listener.onResult(90516, "user cancel", null);
    }

    @Override
    public void onError(FacebookException exception) {
        listener.onResult(90515, exception.toString(), null);
    }
}
