// Stand-in for Google Play services' GoogleSignInApi. The sign-in intent carries the account set by
// signedInUser (none after cancel(), the default), and the result is read from the intent the
// sign-in screen hands back: an account there signs in, none is a cancel. Silent sign-in answers
// the last account signed in until sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int SIGN_IN_CANCELLED = 12501;

    private static String userId;
    private static String userName;
    private static GoogleSignInAccount current;

    public static void signedInUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void cancel() {
        signedInUser(null, null);
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        if (userId != null) {
            intent.putExtra(EXTRA_ID, userId).putExtra(EXTRA_NAME, userName);
        }
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        String id = data.getStringExtra(EXTRA_ID);
        current = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_NAME), id + "@gmail.example", null);
        return new GoogleSignInResult(current, new Status(0, null));
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<GoogleSignInResult>(current != null
                ? new GoogleSignInResult(current, new Status(0, null))
                : new GoogleSignInResult(null, new Status(SIGN_IN_REQUIRED, "sign in required")));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        current = null;
        return new PendingResult<Status>(new Status(0, null));
    }
}
