package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

/**
 * Callback passed to {@code NXOneId.getUserInfo()} for login type 6 inside
 * {@link UserInfoRequestListener#onComplete(NXToyResult)}.
 *
 * <p>On success: stores email and id into the result's npsnUserInfo, notifies the caller,
 * and shows a toast if the result requests one.
 * <br>On error: for error codes 29003, 20015 and 20017 clears the session and reports 5001;
 * forwards a failure result to the caller.
 */
class NXOneIdUserInfoResultListener implements NXAuthListener {
    final UserInfoRequestListener parent;
    final NXToyUserInfoResult.ResultSet resultSet;
    final NXToyResult result;

    NXOneIdUserInfoResultListener(UserInfoRequestListener parent, NXToyUserInfoResult.ResultSet resultSet, NXToyResult result) {
        this.parent = parent;
        this.resultSet = resultSet;
        this.result = result;
    }

    @Override
    public void onResult(int errorCode, String message, Bundle extra) {
        if (errorCode == 0) {
            // Fills the server's npsnUserInfo in place with email and id from the plugin's Bundle;
            // the caller gets that same result object.
            this.resultSet.npsnUserInfo.email = extra.getString("KEY_EMAIL");
            this.resultSet.npsnUserInfo.subID = extra.getString("KEY_ID");
            if (this.parent.listener != null) {
                this.parent.listener.onResult(this.result);
            }
            if (((NXToyUserInfoResult) this.result).result.doToast) {
                this.parent.manager.showUserInfoToast(NXToyAuthManager.getActivity(this.parent.manager), 4, this.resultSet.npsnUserInfo.email);
            }
        } else {
            // Only these three codes clear the session and are reported as 5001. Any other code is
            // passed through unchanged.
            if (errorCode == 29003 || errorCode == 20015 || errorCode == 20017) {
                this.parent.manager.clear();
                errorCode = 5001;
            }
            // Unlike the email path, no plugin is disconnected here. The detail is "NXOneId:"
            // followed by the plugin message.
            NXToyUserInfoResult result = new NXToyUserInfoResult(
                    errorCode,
                    NXToyAuthManager.getContext(this.parent.manager).getString(R.string.npres_get_userinfo_fail),
                    "NXOneId:" + message);
            result.requestTag = NXToyRequestType.GetUserInfo.getCode();
            if (this.parent.listener != null) {
                this.parent.listener.onResult(result);
            }
        }
    }
}
