/*
 * Second step of a partner-token request. It reads the cookie string stored under
 * KEY_LEGOID_COOKIES and, when one is present, hands it with the held experience id to
 * NPLegoIdAccessToken.requestToken. That call's answer goes straight to the original listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * With the LEGO ID cookies in hand, asks for the partner token of the experience. No cookies
 * reports CODE_LEGOID_GET_COOKIES_FAILED.
 */
public class CookieCallback implements NXAuthListener {
    final NPLegoIdAccessToken accessToken;
    final NXAuthListener listener;
    final String expId;

    public CookieCallback(NPLegoIdAccessToken accessToken, NXAuthListener listener, String expId) {
        this.accessToken = accessToken;
        this.listener = listener;
        this.expId = expId;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        // A null bundle counts as no cookie instead of throwing.
        String cookie = bundle == null ? null : bundle.getString(NPLegoIdReqeustManager.KEY_LEGOID_COOKIES);
        // A nonzero code, a missing cookie or an empty string each end the request here, and the
        // incoming error detail is kept.
        if (errorCode != 0 || cookie == null || cookie.isEmpty()) {
            listener.onResult(NPLegoId.CODE_LEGOID_GET_COOKIES_FAILED, errorDetail, null);
            return;
        }
        NPLegoIdAccessToken.requestToken(accessToken, cookie, expId, listener);
    }
}
