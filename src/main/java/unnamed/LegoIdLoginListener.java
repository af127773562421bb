/*
 * Adapts the LEGO SDK login callbacks to NXAuthListener. The raw login JSON is passed on
 * untouched, a failure uses the manager's shared connection-error mapping, and a cancel reports
 * CODE_LEGOID_USER_CANCELED.
 */
package unnamed;

import android.os.Bundle;

import com.lego.android.sdk.core.ConnectionErrors;
import com.lego.android.sdk.legoid.Interfaces;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * LEGO ID login screen outcome: 0 with the login JSON under KEY_LOGIN_RESULT, a cancel as 90906,
 * a failure through the manager's connection-error mapping.
 */
public class LegoIdLoginListener implements Interfaces.ILogin {
    final NPLegoIdReqeustManager manager;
    final NXAuthListener listener;

    public LegoIdLoginListener(NPLegoIdReqeustManager manager, NXAuthListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onLoginRequestComplete(String jsonLoginResult) {
        Bundle data = new Bundle();
        data.putString(NPLegoIdReqeustManager.KEY_LOGIN_RESULT, jsonLoginResult);
        // LoginTask ignores this bundle and only moves on to the token step on code 0.
        listener.onResult(0, "success", data);
    }

    @Override
    public void onLoginRequestFailed(ConnectionErrors error, String errorMessage) {
        NPLegoIdReqeustManager.handleConnectionError(manager, error, errorMessage, listener);
    }

    @Override
    public void onLoginRequestCancelled(Boolean cancelled) {
        // The flag's value is ignored: any cancel callback reports the cancel code with a fixed
        // detail.
        listener.onResult(NPLegoId.CODE_LEGOID_USER_CANCELED, "login cancelled", null);
    }
}
