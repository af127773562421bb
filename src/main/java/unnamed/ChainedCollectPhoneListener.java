/*
 * Logs the result it receives at debug level, then calls NXToyAuthManager.b with a
 * ChainedCollectPhoneCallback that wraps this object.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ChainedCollectPhoneListener implements NPListener {
    final NXToyAuthManager authManager;
    final Activity activity;
    final NPListener listener;
    final NXToyLoginResult loginResult;

    public ChainedCollectPhoneListener(NXToyAuthManager authManager, Activity activity, NPListener listener, NXToyLoginResult loginResult) {
        this.authManager = authManager;
        this.activity = activity;
        this.listener = listener;
        this.loginResult = loginResult;
    }

    @Override
    public void onResult(NXToyResult result) {
        NXLog.debug("collectPhoneNumber Result : " + result.toString());
        // When that callback fires, listener gets the stored loginResult and not the result logged
        // here.
        NXToyAuthManager.b(authManager, activity, new ChainedCollectPhoneCallback(this));
    }
}
