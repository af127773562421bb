/*
 * Callback for the plugin login started by PluginLoginRunnable. On success it builds an SNSConnect
 * request that links the plugin's KEY_ID to the runnable's snsType and sends it, and
 * SnsConnectRequestListener handles the reply. On failure it fills the runnable's result with the
 * code, the localized failure text and the detail, then reports it to the manager's SNS connect
 * listener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyLinkMemIDToNPSNRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;

class SnsConnectHandler implements NXAuthListener {
    final PluginLoginRunnable par;

    SnsConnectHandler(PluginLoginRunnable parent) {
        this.par = parent;
    }

    @Override
    public void onResult(int result, String errorCode, Bundle extra) {
        if (result == 0) {
            NXToyLinkMemIDToNPSNRequest request;

            request = (NXToyLinkMemIDToNPSNRequest) NXToyRequestUtil.create(NXToyRequestType.SNSConnect, NXToyAuthManager.getSessionManager(par.authManager));
            request.setListener(new SnsConnectRequestListener(this));
            request.set(extra.getString("KEY_ID"), par.snsType);
            par.authManager.sendRequest(request);

        } else {
            par.result.errorCode = result;
            par.result.errorText = NXToyAuthManager.getContext(par.authManager).getString(R.string.npres_loginfailed);
            // The String parameter named errorCode carries the plugin's detail text, so it goes
            // into errorDetail.
            par.result.errorDetail = errorCode;

            NXToyAuthManager.getSnsConnectListener(par.authManager).onResult(par.result);
        }
    }
}
