/*
 * Adapts the LEGO SDK cookie callback to NXAuthListener. Success wraps the cookie string in a
 * Bundle with code 0, and failure goes through the manager's shared connection-error mapping.
 */
package unnamed;

import android.os.Bundle;

import com.lego.android.sdk.core.ConnectionErrors;
import com.lego.android.sdk.legoid.Interfaces;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * Hands the LEGO ID cookies on under KEY_LEGOID_COOKIES.
 */
public class CookieListener implements Interfaces.ICookies {
    final NPLegoIdReqeustManager manager;
    final NXAuthListener listener;

    public CookieListener(NPLegoIdReqeustManager manager, NXAuthListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCookiesRequestComplete(String cookies) {
        Bundle data = new Bundle();
        // Stored under the key CookieCallback reads; the string is put as given, even if it is
        // empty.
        data.putString(NPLegoIdReqeustManager.KEY_LEGOID_COOKIES, cookies);
        listener.onResult(0, "success", data);
    }

    @Override
    public void onCookiesRequestFailed(ConnectionErrors error, String errorMessage) {
        NPLegoIdReqeustManager.handleConnectionError(manager, error, errorMessage, listener);
    }
}
