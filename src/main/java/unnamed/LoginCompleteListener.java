/*
 * Routes the server's login response to the auth manager's failure or success handler. The
 * caller's listener is first wrapped by the manager, and both handlers receive that wrapper. The
 * current session type is logged alongside the result.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

public class LoginCompleteListener implements NXToyRequestListener {

    final NXToyAuthManager manager;

    final NPListener listener;

    final Activity activity;

    public LoginCompleteListener(NXToyAuthManager manager, NPListener listener, Activity activity) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onComplete(NXToyResult result) {

        // This local shadows the field, so both branches below receive the wrapped listener and
        // never the raw one.
        NPListener listener = NXToyAuthManager.wrapLoginListener(manager, this.listener);
        // The cast relies on this listener being used only for requests that return an
        // NXToyLoginResult.
        NXToyLoginResult loginResult = (NXToyLoginResult) result;
        // The session is used only for the log line, but getType is called on it directly, so
        // getSession must not return null here.
        NXToySession session = NXToyAuthManager.getSessionManager(manager).getSession();
        NXLog.debug(loginResult.toString());
        NXLog.debug("loginType = " + session.getType());
        if (loginResult.errorCode != 0) {
            NXToyAuthManager.onLoginFailure(manager, activity, loginResult, listener);
        } else {
            // Success also passes the fixed value 38932 to the manager along with the result.
            NXToyAuthManager.onLoginSuccess(manager, activity, loginResult, 38932, listener);
        }

    }
}
