/*
 * Wraps a login callback. A result with error code 0, or any result while the activity is an
 * NXToyLoginATypeSelectActivity, goes straight to the wrapped listener, and any other failure
 * starts a new login.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginRetryListener implements NPListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LoginRetryListener(NXToyAuthManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (result.errorCode == 0 || this.activity.getClass().getSimpleName().contains("NXToyLoginATypeSelectActivity")) {
            this.listener.onResult(result);
        } else {
            // The retry passes the original listener rather than this wrapper, so a second failure
            // is not retried here.
            this.manager.login(this.activity, 0, this.listener);
        }
    }
}
