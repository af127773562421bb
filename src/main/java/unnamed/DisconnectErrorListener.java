package unnamed;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Listener passed to {@link kr.co.callalin.npaccount.auth.NXToyAuthManager#snsDisconnectAll(NPListener)}
 * in {@link UserInfoRequestListener#onComplete} when {@link kr.co.callalin.npaccount.auth.NXToyAuthManager#isAuthCrashError(int)}
 * matches; forwards the original error once all plugins are disconnected.
 */
class DisconnectErrorListener implements NPListener {
    final NXToyResult result;
    final UserInfoRequestListener parent;

    DisconnectErrorListener(UserInfoRequestListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(NXToyResult other) {
        // The disconnect result is discarded; the caller receives the original user info error
        // with its code unchanged.
        if (this.parent.listener != null) {
            this.parent.listener.onResult(this.result);
        }
    }
}
