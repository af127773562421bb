/*
 * Callback for a plugin's disconnect step. On success it sends an SNSDisconnect request for
 * snsType and disables that type in the session, and SnsDisconnectRequestListener later reports
 * result to listener. On failure it copies the code and detail into result and reports it to
 * listener, if one is set.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.sns.result.NXAuthResult;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyUnlinkMemIDToNPSNRequest;
import kr.co.callalin.toy.listener.NPListener;

public class SnsDisconnectHandler implements NXAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;
    final NXAuthResult result;
    final int snsType;

    public SnsDisconnectHandler(NXToyAuthManager authManager, NPListener listener, NXAuthResult result, int snsType) {
        this.authManager = authManager;
        this.listener = listener;
        this.result = result;
        this.snsType = snsType;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        if (errorCode == 0) {
            NXToyUnlinkMemIDToNPSNRequest request = (NXToyUnlinkMemIDToNPSNRequest) NXToyRequestUtil.create(NXToyRequestType.SNSDisconnect, NXToyAuthManager.getSessionManager(authManager));
            request.setListener(new SnsDisconnectRequestListener(this));
            request.set(snsType);
            authManager.sendRequest(request);
            
            // Cleared right after sending, not in the reply handler, so the session shows the type
            // disabled whatever the server answers.
            NXToyAuthManager.getSessionManager(authManager).setSnsEnable(snsType, false);
        } else {
            // errorText is left as it was, and only the code and detail come from the plugin.
            result.errorCode = errorCode;
            result.errorDetail = errorDetail;
            if(listener != null) {
                listener.onResult(result);
            }
        }
    }

}
