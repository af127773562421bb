/*
 * Auth callback that ignores the code, text and bundle it receives and passes the stored
 * loginResult to successListener when listener is set.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class ConditionalAuthForwarder implements NXAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    /**
     * Receives loginResult. It is called only when listener is non-null, and it is never given the
     * plugin's answer.
     */
    final NPListener successListener;
    final NXToyLoginResult loginResult;

    public ConditionalAuthForwarder(NXToyAuthManager authManager, NPListener listener, NPListener successListener, NXToyLoginResult loginResult) {
        this.authManager = authManager;
        this.listener = listener;
        this.successListener = successListener;
        this.loginResult = loginResult;
    }

    @Override
    public void onResult(int result, String errorCode, Bundle extra) {
        if(listener != null) {
            successListener.onResult(loginResult);
        }
    }
}
