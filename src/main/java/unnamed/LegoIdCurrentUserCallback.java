/*
 * Receives the three outcomes of a current-user request through ICurrentUser and routes each one.
 * Success hands the raw JSON user data to NPLegoIdReqeustManager.parseUserInfo. Failure is logged
 * and passed to handleConnectionError. Cancellation is reported straight to the auth listener.
 */
package unnamed;

import com.lego.android.sdk.core.ConnectionErrors;
import com.lego.android.sdk.legoid.Interfaces.ICurrentUser;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;
import kr.co.callalin.mdev.log.NXLog;

public class LegoIdCurrentUserCallback implements ICurrentUser {
    public LegoIdCurrentUserCallback(NPLegoIdReqeustManager manager, NXAuthListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    final NPLegoIdReqeustManager manager;
    final NXAuthListener listener;

    @Override
    public void onCurrentUserRequestComplete(String jsonUserData) {
        // Parsing and the listener call both happen inside parseUserInfo; this method only
        // supplies the manager, data and listener.
        NPLegoIdReqeustManager.parseUserInfo(this.manager, jsonUserData, this.listener);
    }

    @Override
    public void onCurrentUserRequestFailed(ConnectionErrors errors, String errorMessage) {
        NXLog.error(NPLegoIdReqeustManager.getLogPrefix() + " onLEGOIdLogOutRequestFailed error:" + errors.toString() + "  errorMsg:" + errorMessage);
        NPLegoIdReqeustManager.handleConnectionError(this.manager, errors, errorMessage, this.listener);
    }

    @Override
    public void onCurrentUserRequestCancelled(Boolean cancelled) {
        NXLog.info(NPLegoIdReqeustManager.getLogPrefix() + " onCurrentUserRequestCancelled success:" + cancelled);
        // Only the cancel path checks the listener for null here. It reports code 90910 with the
        // cancelled flag appended to the message and no bundle.
        if (this.listener != null) {
            this.listener.onResult(90910, "getUserInfo request was cancelled. success:" + cancelled, null);
        }
    }
}
