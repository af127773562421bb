/*
 * Completes a session-creation request. On success it saves the returned access token as the
 * session token of the session manager's current session, then reports the result to the email
 * listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdCreateSessionResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;

public class OneIdSessionCreateCallback implements NXOneIdRequestListener {
    public OneIdSessionCreateCallback(NXOneIdManager manager, NXOneIdSessionManager sessionManager, NXToyEmailListener listener, Bundle bundle) {
        this.listener = listener;
        this.bundle = bundle;
        this.manager = manager;
        this.sessionManager = sessionManager;
    }

    final NXOneIdManager manager;
    final NXOneIdSessionManager sessionManager;
    final NXToyEmailListener listener;
    final Bundle bundle;

    @Override
    public void onComplete(NXOneIdResult result) {
        int errorCode = 0;
        String errorDesc = "";

        if (result.error_code == 0) {
            // The success path casts to NXOneIdCreateSessionResult and stores its access_token;
            // the listener then gets code 0 and empty text from the defaults.
            this.sessionManager.getSession().setSessionToken(((NXOneIdCreateSessionResult)result).access_token);
        }
        else {
            // Failures skip the session update and report the result's own code and description.
            errorCode = result.error_code;
            errorDesc = result.error_description;
        }

        // The caller's bundle is returned unchanged on both paths.
        this.listener.onComplete(errorCode, errorDesc, this.bundle);
    }
}
