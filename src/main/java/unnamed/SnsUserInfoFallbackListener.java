package unnamed;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Listener passed to {@link kr.co.callalin.npaccount.auth.NXToyAuthManager#snsDisconnectAll(NPListener)}
 * inside {@link SnsUserInfoListener} when the stored {@code npsnUserInfo} is empty.
 *
 * <p>Forwards the pre-built 5001 result to {@code parent.parent.listener},
 * ignoring the cleanup result.
 */
class SnsUserInfoFallbackListener implements NPListener {
    final SnsUserInfoListener parent;

    SnsUserInfoFallbackListener(SnsUserInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult res) {
        // SnsUserInfoListener already marked this result 5001 before disconnecting, so it is
        // forwarded unchanged, whatever the disconnect returns.
        if (this.parent.parent.listener != null) {
            this.parent.parent.listener.onResult(this.parent.result);
        }
    }
}
