/*
 * Adapts the LEGO SDK logout callback. On success it runs the manager's logout listener, clears
 * the cookies for the held context, then reports 0. A failure goes through the shared
 * connection-error mapping and clears nothing.
 */
package unnamed;

import android.content.Context;

import com.lego.android.sdk.core.ConnectionErrors;
import com.lego.android.sdk.legoid.Interfaces;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * LEGO ID logout outcome: on success the stored token and the cookies are cleared and 0 reported.
 */
public class LegoIdLogoutCallback implements Interfaces.ILogOut {
    final NPLegoIdReqeustManager manager;
    final Context context;
    final NXAuthListener listener;

    public LegoIdLogoutCallback(NPLegoIdReqeustManager manager, Context context, NXAuthListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onLEGOIdLogOutRequestComplete() {
        // getLogoutListener must return a listener here, or this call throws before the cookies
        // are cleared.
        NPLegoIdReqeustManager.getLogoutListener(manager).onLogout();
        NPLegoIdReqeustManager.clearCookie(manager, context);
        listener.onResult(0, "success", null);
    }

    @Override
    public void onLEGOIdLogOutRequestFailed(ConnectionErrors error, String errorMessage) {
        NPLegoIdReqeustManager.handleConnectionError(manager, error, errorMessage, listener);
    }
}
