/*
 * Handles the outcome of an access-token refresh made before a user-info request. On success it
 * puts the new token into the held NXToyGetUserInfoRequest as its third-party token and sends that
 * request through the manager. On failure it builds an NXToyUserInfoResult itself and hands it to
 * the held NPListener, and the request is never sent.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyGetUserInfoRequest;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

public class AccessTokenRefreshListener implements NXAuthListener {
    final NXToyAuthManager manager;
    final NXToyGetUserInfoRequest request;
    final NPListener listener;

    public AccessTokenRefreshListener(NXToyAuthManager manager, NXToyGetUserInfoRequest request, NPListener listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, final Bundle bundle) {
        if(errorCode == 0) {
            // the token itself is not written to the log
            NXLog.debug("devuser accessToken received");
            // Bundle.getString returns null when there is no KEY_ACCESSTOKEN entry, and that null
            // is set as the token unchanged.
            this.request.setThirdPartyToken(bundle.getString("KEY_ACCESSTOKEN"));
            this.manager.sendRequest(this.request);
        } else {
            NXToyUserInfoResult getUserResult;
            // Code 32006 is reported to the caller as 5001. Every other failure keeps its own
            // code. Both branches use the same formatted text, naming the current login type, plus
            // the plugin's errorDetail.
            if(errorCode == 32006) {
               getUserResult = new NXToyUserInfoResult();
                getUserResult.errorCode = 5001;
                getUserResult.errorText = String.format(NXToyAuthManager.getContext(this.manager).getString(R.string.npres_naverchn_refresh_token_failed), this.manager.getNameFromLoginType(this.manager.getLoginType()));
                getUserResult.errorDetail = errorDetail;
                this.listener.onResult(getUserResult);
            } else {
               getUserResult = new NXToyUserInfoResult();
                getUserResult.errorCode = errorCode;
                getUserResult.errorText = String.format(NXToyAuthManager.getContext(this.manager).getString(R.string.npres_naverchn_refresh_token_failed), this.manager.getNameFromLoginType(this.manager.getLoginType()));
                getUserResult.errorDetail = errorDetail;
                this.listener.onResult(getUserResult);
            }
        }

    }
}
