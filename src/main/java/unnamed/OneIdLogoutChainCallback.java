/*
 * Waits for a prior step and, when it reports code 0, calls signInWithNXOneId with the stored user
 * id, access token, an empty action string and the wrapped listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;

public class OneIdLogoutChainCallback implements NXToyEmailListener {
    public OneIdLogoutChainCallback(NXOneIdManager manager, String userId, String accessToken, NXToyEmailListener listener) {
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
            // Any non-zero code stops the chain; the wrapped listener receives that code,
            // description and bundle as they arrived.
            this.listener.onComplete(errorCode, errorDescription, bundle);
        }
    }
}
