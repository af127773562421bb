/*
 * Chains a sign-in that asks for "getNpsn" after an earlier step succeeds, passing the stored user
 * id, access token and the original listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;

public class OneIdNpsnChainCallback implements NXToyEmailListener {
    public OneIdNpsnChainCallback(NXOneIdManager manager, String userId, String accessToken, NXToyEmailListener listener) {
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
            // The "getNpsn" string matches the value OneIdSessionTokenCallback tests to choose
            // queryNpsnWithNXOneId over loginWithNXOneId.
            NXOneIdManager.signInWithNXOneId(this.manager, this.userId, this.accessToken, "getNpsn", this.listener);
        }
        else {
            // Failures bypass the sign-in and reach the listener unchanged.
            this.listener.onComplete(errorCode, errorDescription, bundle);
        }
    }
}
