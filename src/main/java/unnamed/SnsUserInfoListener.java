package unnamed;

import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Listener passed to {@link kr.co.callalin.npaccount.auth.NXToyAuthManager#getSnsUserInfo(int, NPListener)}
 * from {@link UserInfoRequestListener#onComplete(NXToyResult)}.
 *
 * <p>On error codes 90502, 90512 and 90813: clears the session, disconnects all plugins, then forwards a
 * 5001 result to the caller via {@link SnsUserInfoErrorListener}.
 * <p>Otherwise: stores the SNS profile if the fetch succeeded and completes with the stored user info.
 * <p>On empty stored {@code npsnUserInfo}: marks the result as 5001 and forwards it via
 * {@link SnsUserInfoFallbackListener}.
 */
class SnsUserInfoListener implements NPListener {
    final UserInfoRequestListener parent;
    final int loginType;
    final NXToyUserInfoResult result;

    SnsUserInfoListener(UserInfoRequestListener parent, int loginType, NXToyUserInfoResult result) {
        this.parent = parent;
        this.loginType = loginType;
        this.result = result;
    }

    @Override
    public void onResult(NXToyResult res) {
        Map<String, String> params = new HashMap<>();
        params.put("errorCode", "" + res.errorCode);
        NPMapWrapper.action("getSnsUserInfoComplete", params);

        // These three codes clear the session and disconnect all plugins. The caller receives a
        // 5001 result only once the disconnect completes.
        switch (res.errorCode) {
            case 90502:
            case 90512:
            case 90813:
                this.parent.manager.clear();
                this.parent.manager.snsDisconnectAll(new SnsUserInfoErrorListener(this, res));
                return;

            default:
                // A failed fetch with any other code leaves the stored profile unchanged, and that
                // older profile is used below.
                if (res.errorCode == 0) {
                    NXToyAuthManager.getSessionManager(this.parent.manager).setSnsUserinfo(
                            ((NXToyUserInfoResult) res).result.npsnUserInfo);
                }
                // npsnUserInfo always comes from the stored profile, even on success, so the
                // caller sees what was saved.
                this.result.result.npsnUserInfo = NXToyAuthManager.getSessionManager(this.parent.manager).getSnsUserinfo();

                NXToyUserInfo userInfo = this.result.result.npsnUserInfo;
                // memType 0 or npsn 0 marks a profile that was never filled. This also catches a
                // failed fetch with nothing stored earlier.
                if (userInfo.memType == 0 || userInfo.npsn == 0) {
                    this.result.errorCode = 5001;
                    this.result.errorText = NXToyAuthManager.getContext(this.parent.manager).getString(R.string.npres_get_userinfo_fail);
                    this.result.errorDetail = "stored npsnUserInfo empty.";
                    this.parent.manager.snsDisconnectAll(new SnsUserInfoFallbackListener(this));
                } else {
                    // A failed fetch with a usable stored profile still reaches the caller with
                    // the original errorCode 0.
                    if (this.parent.listener != null) {
                        this.parent.listener.onResult(this.result);
                    }
                    if (this.result.errorCode == 0 && this.result.result.doToast) {
                        this.parent.manager.showUserInfoToast(
                                NXToyAuthManager.getActivity(this.parent.manager), this.loginType,
                                this.result.result.npsnUserInfo.name);
                    }
                }
        }
    }
}
