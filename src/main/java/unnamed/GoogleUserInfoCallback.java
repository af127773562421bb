/*
 * Maps a GoogleSignInResult to the plugin's user-info Bundle. The id, display name, email and
 * photo URL go under the NXAuthPlugin keys and are reported as SUCCESS.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;

/**
 * Turns the silently signed-in Google account into the user-info bundle. Without an account it
 * reports CODE_GOOGLE_GET_USERINFO_FAIL.
 */
public class GoogleUserInfoCallback implements ResultCallback<GoogleSignInResult> {
    final NPGoogleSignIn signIn;
    final NXAuthListener listener;

    public GoogleUserInfoCallback(NPGoogleSignIn signIn, NXAuthListener listener) {
        this.signIn = signIn;
        this.listener = listener;
    }

    @Override
    public void onResult(GoogleSignInResult result) {
        if (!result.isSuccess()) {
            // The Google status message becomes the detail, but the code is the plugin's own
            // failure code, unlike in the connection check.
            listener.onResult(NPGoogleSignIn.CODE_GOOGLE_GET_USERINFO_FAIL, result.getStatus().getStatusMessage(), null);
            return;
        }
        GoogleSignInAccount account = result.getSignInAccount();
        Bundle b = new Bundle();
        b.putString(NXAuthPlugin.KEY_ID, account.getId());
        b.putString(NXAuthPlugin.KEY_NAME, account.getDisplayName());
        b.putString(NXAuthPlugin.KEY_EMAIL, account.getEmail());
        // A missing photo becomes an empty string, so KEY_PICTURE_URL is always set. Name and
        // email are put as Google returns them and may be null.
        b.putString(NXAuthPlugin.KEY_PICTURE_URL, account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
        listener.onResult(NPGoogleSignIn.SUCCESS, "", b);
    }
}
