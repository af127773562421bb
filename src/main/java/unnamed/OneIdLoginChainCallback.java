/*
 * Chains a sign-in after an earlier email step. When that step reports code 0, it calls
 * signInWithNXOneId with the stored user id and access token, an empty action string and the
 * original listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;

public class OneIdLoginChainCallback implements NXToyEmailListener {
    public OneIdLoginChainCallback(NXOneIdManager manager, String userId, String accessToken, NXToyEmailListener listener) {
        this.manager = manager;
        this.userId = userId;
        this.accessToken = accessToken;
        this.listener = listener;
    }

    final NXOneIdManager manager;
    final String userId;
    final String accessToken;
    final NXToyEmailListener listener;

    @Override
    public void onComplete(int errorCode, String errorDescription, Bundle bundle) {
        if(errorCode == 0) {
            NXOneIdManager.signInWithNXOneId(this.manager, this.userId, this.accessToken, "", this.listener);
        }
        else {
            // Errors skip the sign-in and go to the listener with the step's code, text and bundle
            // unchanged.
            this.listener.onComplete(errorCode, errorDescription, bundle);
        }
    }
}
