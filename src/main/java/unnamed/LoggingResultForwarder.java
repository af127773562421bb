/*
 * Logs the incoming result at debug level and then passes the stored loginResult to listener,
 * whatever the incoming result holds. Listener is called without a null check, so it must be
 * non-null when this object is built.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoggingResultForwarder implements NPListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final NXToyLoginResult loginResult;

    public LoggingResultForwarder(NXToyAuthManager authManager, NPListener listener, NXToyLoginResult loginResult) {
        this.authManager = authManager;
        this.listener = listener;
        this.loginResult = loginResult;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXLog.debug("collectPhoneNumber Result : " + result.toString());
        listener.onResult(loginResult);
    }
}
