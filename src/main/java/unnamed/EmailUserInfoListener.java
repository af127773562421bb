package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

/**
 * Callback passed to {@code NXAuthPlugin.getUserInfo()} for login type 4 (email) inside
 * {@link UserInfoRequestListener#onComplete(NXToyResult)}.
 *
 * <p>On success: stores the email and id into the result's npsnUserInfo,
 * notifies the caller, and shows a toast if the result requests one.
 * <br>On error: clears the session, disconnects all plugins and forwards a 5001
 * result via {@link EmailUserInfoErrorListener}.
 */
class EmailUserInfoListener implements NXAuthListener {
    final UserInfoRequestListener parent;
    final NXToyUserInfoResult.ResultSet resultSet;
    final NXToyResult result;

    EmailUserInfoListener(UserInfoRequestListener parent, NXToyUserInfoResult.ResultSet resultSet, NXToyResult result) {
        this.parent = parent;
        this.resultSet = resultSet;
        this.result = result;
    }

    @Override
    public void onResult(int errorCode, String message, Bundle extra) {
        if (errorCode == 0) {
            // Writes into the server's npsnUserInfo. The caller receives that same result object,
            // now carrying the email and id from the plugin's Bundle.
            this.resultSet.npsnUserInfo.email = extra.getString("KEY_EMAIL");
            this.resultSet.npsnUserInfo.subID = extra.getString("KEY_ID");
            if (this.parent.listener != null) {
                this.parent.listener.onResult(this.result);
            }
            // The toast is shown only after the caller has been notified.
            if (((NXToyUserInfoResult) this.result).result.doToast) {
                this.parent.manager.showUserInfoToast(NXToyAuthManager.getActivity(this.parent.manager), 4, this.resultSet.npsnUserInfo.email);
            }
        } else {
            // The session is cleared before all plugins are disconnected; the plugin message is
            // kept for the 5001 detail.
            this.parent.manager.clear();
            this.parent.manager.snsDisconnectAll(new EmailUserInfoErrorListener(this, message));
        }
    }
}
