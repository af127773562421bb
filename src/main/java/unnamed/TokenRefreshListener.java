/*
 * Finishes the token refresh started by TokenExpiryRetryListener. On success it saves the session
 * and runs the original request again. On failure it passes the original 5002 result, not the
 * refresh result, to the wrapped listener.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class TokenRefreshListener implements NXToyRequestListener {
    final NXToySessionManager sessionManager;
    final NXToyResult originalResult;
    final TokenExpiryRetryListener retryListener;

    TokenRefreshListener(TokenExpiryRetryListener retryListener, NXToySessionManager sessionManager, NXToyResult originalResult) {
        this.retryListener = retryListener;
        this.sessionManager = sessionManager;
        this.originalResult = originalResult;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            NXLog.debug("Token Refresh Success!");
            // The save comes before exec, so the session is stored even if the rerun throws.
            this.sessionManager.save();
            this.retryListener.request.exec();
            return;
        }
        NXLog.debug("Token Refresh Failed!!");
        this.retryListener.listener.onComplete(this.originalResult);
    }
}
