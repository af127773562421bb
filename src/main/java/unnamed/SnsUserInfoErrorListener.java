package unnamed;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Listener passed to {@link kr.co.callalin.npaccount.auth.NXToyAuthManager#snsDisconnectAll(NPListener)}
 * inside {@link SnsUserInfoListener} when the SNS fetch returns one of its disconnecting error codes.
 *
 * <p>Constructs a 5001 result and forwards it to {@code parent.parent.listener}.
 */
class SnsUserInfoErrorListener implements NPListener {
    final NXToyResult result;
    final SnsUserInfoListener parent;

    SnsUserInfoErrorListener(SnsUserInfoListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(NXToyResult res) {
        // The disconnect result is ignored. The detail carries the login type and the fetch
        // error's detail, e.g. "snstype:101 error:" followed by that detail.
        NXToyUserInfoResult toyResult = new NXToyUserInfoResult(
                5001,
                NXToyAuthManager.getContext(parent.parent.manager).getString(R.string.npres_get_userinfo_fail),
                "snstype:" + parent.loginType + " error:" + this.result.errorDetail);
        // Tagged so the caller receives it as a GetUserInfo response.
        toyResult.requestTag = NXToyRequestType.GetUserInfo.getCode();
        parent.parent.listener.onResult(toyResult);
    }
}
