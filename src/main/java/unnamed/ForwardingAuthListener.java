/*
 * Auth callback that discards the plugin's code, detail and bundle and hands the stored
 * loginResult to listener when one is set. Success and failure are treated alike, so the outcome
 * reported is whatever loginResult already holds.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class ForwardingAuthListener implements NXAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final NXToyLoginResult loginResult;

    public ForwardingAuthListener(NXToyAuthManager authManager, NPListener listener, NXToyLoginResult loginResult) {
        this.authManager = authManager;
        this.listener = listener;
        this.loginResult = loginResult;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        if(listener != null) {
            listener.onResult(loginResult);
        }
    }
}
