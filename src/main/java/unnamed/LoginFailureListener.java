/*
 * Builds a login failure result from an auth plugin callback. The order of listeners is checked
 * twice: once to pick the result class and request tag, and once to pick the receiver. Both checks
 * use the same order, so the result type matches the listener that gets it.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.sns.result.NXAuthResult;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Reports a login failure to the SNS connect listener, the NPSN listener or the given listener,
 * depending on which of them the manager currently holds.
 */
public class LoginFailureListener implements NXAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public LoginFailureListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        NXToyResult result;

        if (NXToyAuthManager.getSnsConnectListener(authManager) != null) {
            result = new NXAuthResult();
            result.requestTag = NXToyRequestType.getSnsConnectCodeFromSnsType(101);
        } else if (NXToyAuthManager.getNpsnListener(authManager) != null) {
            result = new NXToyNpsnResult();
            result.requestTag = NXToyRequestType.GetNpsnWithFB.getCode();
        } else {
            result = new NXToyLoginResult();
            result.requestTag = NXToyRequestType.getCodeFromLoginType(101);
        }

        // Only two incoming codes are kept or mapped: 90506 passes through and 90511 becomes
        // 10006. Every other code, 0 included, becomes -1.
        if(errorCode == 90506) {
            result.errorCode = 90506;
        } else if(errorCode == 90511) {
            result.errorCode = 10006;
        } else {
            result.errorCode = -1;
        }

        // Both text fields get the same localized login-failure string. The plugin's errorDetail
        // argument is never used.
        result.errorText = NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed);
        result.errorDetail = NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed);

        if (NXToyAuthManager.getSnsConnectListener(authManager) != null) {
            NXToyAuthManager.getSnsConnectListener(authManager).onResult(result);
        } else if (NXToyAuthManager.getNpsnListener(authManager) != null) {
            NXToyAuthManager.getNpsnListener(authManager).onResult(result);
        } else {
            listener.onResult(result);
        }
    }
}
