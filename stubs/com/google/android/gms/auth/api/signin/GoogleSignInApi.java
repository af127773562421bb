// Stand-in for Google Play services' GoogleSignInApi. No Google account can be had here: the
// sign-in screen comes back without one (cancelled), silent sign-in needs a sign-in first, and
// sign-out succeeds.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int SIGN_IN_CANCELLED = 12501;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "sign in cancelled"));
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<GoogleSignInResult>(
                new GoogleSignInResult(null, new Status(SIGN_IN_REQUIRED, "sign in required")));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>(new Status(0, null));
    }
}
