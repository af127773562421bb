/*
 * Auth callback that discards the code, detail and bundle and passes the stored loginResult to
 * successListener when listener is set.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class ConditionalAuthSuccessForwarder implements NXAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    /**
     * Gets loginResult as it was when this object was built. Success and failure of the plugin
     * call lead to the same call.
     */
    final NPListener successListener;
    final NXToyLoginResult loginResult;

    public ConditionalAuthSuccessForwarder(NXToyAuthManager authManager, NPListener listener, NPListener successListener, NXToyLoginResult loginResult) {
        this.authManager = authManager;
        this.listener = listener;
        this.successListener = successListener;
        this.loginResult = loginResult;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        if(listener != null) {
            successListener.onResult(loginResult);
        }
    }
}
