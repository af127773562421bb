/*
 * Adapts Daum's OAuth callbacks to NXAuthListener for the authorize step. On success it reads the
 * access token from the NPDaum instance's OAuth object and reports it with a fixed id. The two
 * resource callbacks do nothing here.
 */
package unnamed;

import android.os.Bundle;

import net.daum.mf.oauth.MobileOAuthLibrary;
import net.daum.mf.oauth.OAuthListener;

import kr.co.callalin.android.daum.NPDaum;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;

/**
 * Daum authorization outcome: 0 with the channel id and the token, the user's cancel as
 * CODE_USER_CANCEL, anything else as CODE_DAUM_LOGIN_FAILED.
 */
public class DaumLoginListener implements OAuthListener {
    final NPDaum daum;
    final NXAuthListener listener;

    public DaumLoginListener(NPDaum daum, NXAuthListener listener) {
        this.daum = daum;
        this.listener = listener;
    }

    @Override
    public void onAuthorizeSuccess() {
        Bundle data = new Bundle();
        // KEY_ID gets a fixed string instead of a per-user id.
        data.putString(NXAuthPlugin.KEY_ID, "DAUM_CHANNEL_LOGIN");
        data.putString(NXAuthPlugin.KEY_ACCESSTOKEN, NPDaum.getOAuth(daum).getAccessToken());
        listener.onResult(0, "", data);
    }

    @Override
    public void onAuthorizeFail(String errorCode, String errorMessage) {
        // Only the library's user-cancel code maps to CODE_USER_CANCEL. Any other code is folded
        // into the detail: code X with message Y gives "daum errcode X errdesc Y".
        if (MobileOAuthLibrary.ERROR_USER_CANCEL.equals(errorCode)) {
            listener.onResult(NXAuthPlugin.CODE_USER_CANCEL, errorMessage, null);
        } else {
            listener.onResult(NPDaum.CODE_DAUM_LOGIN_FAILED, "daum errcode " + errorCode + " errdesc " + errorMessage, null);
        }
    }

    @Override
    public void onRequestResourceSuccess(String result) {
    }

    @Override
    public void onRequestResourceFail(String errorCode, String errorMessage) {
    }
}
