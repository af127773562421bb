/*
 * Adapts a GoogleSignInResult to NXAuthListener for the connection check, with no bundle in either
 * case.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.android.sns.NXAuthListener;

/**
 * Answers NPGoogleSignIn.isConnect from a silent sign-in: 0 when an account is signed in, else
 * Google's status code and message.
 */
public class GoogleConnectCallback implements ResultCallback<GoogleSignInResult> {
    final NPGoogleSignIn signIn;
    final NXAuthListener listener;

    public GoogleConnectCallback(NPGoogleSignIn signIn, NXAuthListener listener) {
        this.signIn = signIn;
        this.listener = listener;
    }

    @Override
    public void onResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            listener.onResult(NPGoogleSignIn.SUCCESS, "", null);
        } else {
            // On failure the Google status code is passed as the error code unchanged, so callers
            // see Google's codes, not plugin ones.
            listener.onResult(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage(), null);
        }
    }
}
