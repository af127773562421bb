package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

/**
 * Callback passed to {@code NXNexonNet.getUserInfo()} for login type 8 inside
 * {@link UserInfoRequestListener#onComplete(NXToyResult)}.
 *
 * <p>On success: stores name and id into the result's npsnUserInfo, notifies the caller,
 * and shows a toast if the result requests one.
 * <br>On error: for error codes 94011, 94020 and 94017 clears the session and reports 5001;
 * forwards a failure result to the caller.
 */
class NXNetUserInfoListener implements NXAuthListener {
    final UserInfoRequestListener parent;
    final NXToyUserInfoResult.ResultSet resultSet;
    final NXToyResult result;

    NXNetUserInfoListener(UserInfoRequestListener parent, NXToyUserInfoResult.ResultSet resultSet, NXToyResult result) {
        this.parent = parent;
        this.resultSet = resultSet;
        this.result = result;
    }

    @Override
    public void onResult(int errorCode, String message, Bundle extra) {
        // Every callback's code and message are logged before branching.
        NXLog.debug("NXMP SDK : " + errorCode + " / " + message);
        if (errorCode == 0) {
            // Fills the server's npsnUserInfo in place with name and id from the plugin's Bundle;
            // the caller gets that same result object.
            this.resultSet.npsnUserInfo.name = extra.getString("KEY_PERSON_NAME");
            this.resultSet.npsnUserInfo.subID = extra.getString("KEY_ID");
            if (this.parent.listener != null) {
                this.parent.listener.onResult(this.result);
            }
            if (((NXToyUserInfoResult) this.result).result.doToast) {
                this.parent.manager.showUserInfoToast(NXToyAuthManager.getActivity(this.parent.manager), 8, this.resultSet.npsnUserInfo.name);
            }
        } else {
            // Only these three codes clear the session and are reported as 5001. Any other code is
            // passed through unchanged.
            if (errorCode == 94011 || errorCode == 94020 || errorCode == 94017) {
                this.parent.manager.clear();
                errorCode = 5001;
            }
            // No plugin is disconnected on failure. The detail is "NXNet:" followed by the plugin
            // message.
            NXToyUserInfoResult result = new NXToyUserInfoResult(
                    errorCode,
                    NXToyAuthManager.getContext(this.parent.manager).getString(R.string.npres_get_userinfo_fail),
                    "NXNet:" + message);
            result.requestTag = NXToyRequestType.GetUserInfo.getCode();
            if (this.parent.listener != null) {
                this.parent.listener.onResult(result);
            }
        }
    }
}
