/*
 * Handles the reply to a token request. On success it copies the access token, refresh token and
 * expiry from the result into the given session and passes that session to the session manager.
 * Either way, the result is then forwarded to an optional delegate.
 */
package unnamed;

import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.mdev.log.NXLog;

public class AccessTokenListener implements NXNetRequestListener{
    /**
     * Optional. When null, processing ends after the session update and logging.
     */
    final NXNetRequestListener delegate;
    final NXNexonNet nexonNet;
    final NXNetSession session;
    final NXNetSessionManager sessionManager;
    
    public AccessTokenListener(NXNexonNet nexonNet, NXNetSession session, NXNetSessionManager sessionManager, NXNetRequestListener delegate){
        this.nexonNet = nexonNet;
        this.session = session;
        this.sessionManager = sessionManager;
        this.delegate = delegate;
    }
    
    @Override
    public void onComplete(NXNetResult result){
        
        // access_token
        NXLog.debug("NXMP SDK : Neonx.net GetToken : " + result.toString());
        
        // Only an error code of zero counts as success. The cast below relies on a successful
        // reply to this request being an NXNetGetTokenResult.
        if(result.error_code == 0){
            NXNetGetTokenResult getTokenResult = (NXNetGetTokenResult)result;
            
            session.setAccessToken(getTokenResult.token);
            session.setRefreshToken(getTokenResult.refresh_token);
            session.setTokenExpires(getTokenResult.expires_in);
            
            // The session is handed over only after all three token fields are set, so the manager
            // receives them as one set.
            sessionManager.setSession(session);
        }
        
        // delegate
        if(delegate != null) delegate.onComplete(result);
    }
}
