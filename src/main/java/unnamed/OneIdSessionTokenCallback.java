/*
 * Continues after a session request. On success it reads the user id and access token from the
 * session manager's current session and calls either queryNpsnWithNXOneId or loginWithNXOneId,
 * depending on the action string. On failure it reports to the listener directly.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;

public class OneIdSessionTokenCallback implements NXOneIdRequestListener {
    public OneIdSessionTokenCallback(NXOneIdManager manager, String action, NXOneIdSessionManager sessionManager, NXToyEmailListener listener, Bundle bundle) {
        this.listener = listener;
        this.bundle = bundle;
        this.manager = manager;
        this.action = action;
        this.sessionManager = sessionManager;
    }

    final NXOneIdManager manager;
    final String action;
    final NXOneIdSessionManager sessionManager;
    final NXToyEmailListener listener;
    final Bundle bundle;

    @Override
    public void onComplete(NXOneIdResult result) {
        if(result.error_code == 0) {
            // Only the exact action "getNpsn" selects the query. Any other value, including null,
            // falls through to login, because the constant is on the left of equals.
            if ("getNpsn".equals(action)) {
                NXOneIdManager.queryNpsnWithNXOneId(manager, sessionManager.getSession().getUserId(), sessionManager.getSession().getAccessToken(), listener);
            }
            else {
                // The session values are read at callback time, so they reflect whatever the
                // session holds when the request completes.
                NXOneIdManager.loginWithNXOneId(manager, sessionManager.getSession().getUserId(), sessionManager.getSession().getAccessToken(), listener);
            }
        }
        else {
            // Errors go straight to the listener with the result's code, description and the
            // stored bundle. On success this method does not pass the bundle on.
            int errorCode = result.error_code;
            String errorDescription = result.error_description;
            this.listener.onComplete(errorCode, errorDescription, bundle);
        }
    }
}
