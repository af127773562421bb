/*
 * Wraps a queued request's listener so that errorCode 5002 starts a CreateNPToken request instead
 * of reaching the caller; TokenRefreshListener then runs the request again or hands back the
 * original result. Any other code goes straight to the wrapped listener.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.worker.NPWork;
import kr.co.callalin.toy.api.request.NXToyCreateTokenRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

class TokenExpiryRetryListener implements NXToyRequestListener {
    final NXToyRequest request;
    final NXToyRequestListener listener;
    final JobQueuePoller poller;

    TokenExpiryRetryListener(JobQueuePoller poller, NXToyRequest request, NXToyRequestListener listener) {
        this.poller = poller;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 5002) {
            NXLog.debug("Token Expired ! try create token");
            // The session manager comes from the work's context and is shared with
            // TokenRefreshListener, which saves it on success.
            NXToySessionManager sessionManager = NXToySessionManager.getInstance(NPWork.getContext(this.poller.work));
            NXToyCreateTokenRequest createTokenRequest = (NXToyCreateTokenRequest) NXToyRequestUtil.create(NXToyRequestType.CreateNPToken, sessionManager);
            // The 5002 result is kept, so it can still be delivered if the token request fails.
            createTokenRequest.setListener(new TokenRefreshListener(this, sessionManager, result));
            createTokenRequest.exec();
            // Returning here delays the callback: the wrapped listener hears nothing until the
            // token request completes.
            return;
        }
        this.listener.onComplete(result);
    }
}
