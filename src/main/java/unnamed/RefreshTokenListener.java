/*
 * Handles the reply to a token refresh request. On success it overwrites the session's access
 * token, refresh token and expiry with the new values and passes the session to the session
 * manager. The result is then forwarded, success or failure, to an optional delegate.
 */
package unnamed;

import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetRefreshTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.mdev.log.NXLog;

public class RefreshTokenListener implements NXNetRequestListener{
    final NXNetRequestListener delegate;
    final NXNexonNet nexonNet;
    final NXNetSession session;
    final NXNetSessionManager sessionManager;
    
    public RefreshTokenListener(NXNexonNet nexonNet, NXNetSession session, NXNetSessionManager sessionManager, NXNetRequestListener delegate){
        this.nexonNet = nexonNet;
        this.session = session;
        this.sessionManager = sessionManager;
        this.delegate = delegate;
    }
    
    @Override
    public void onComplete(NXNetResult result){
        NXLog.debug("NXMP SDK : Nexon.net Get Refreshtoken : " + result.toString());
        
        // Only a zero error code is treated as success. The cast relies on a successful reply to
        // this request being an NXNetRefreshTokenResult.
        if(result.error_code == 0){
            NXNetRefreshTokenResult refreshTokenResult = (NXNetRefreshTokenResult)result;
            
            session.setAccessToken(refreshTokenResult.token);
            session.setRefreshToken(refreshTokenResult.refresh_token);
            session.setTokenExpires(refreshTokenResult.expires_in);
            
            // The session is stored only after all three fields hold the refreshed values.
            sessionManager.setSession(session);
        }
        
        // delegate
        if(delegate != null) delegate.onComplete(result);
    }
}
