/*
 * Builds the answer sent after a failed email user-info lookup has led to a full plugin
 * disconnect. The disconnect outcome is ignored, and the plugin's failure message is carried in
 * the error detail.
 */
package unnamed;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Listener passed to {@link kr.co.callalin.npaccount.auth.NXToyAuthManager#snsDisconnectAll(NPListener)}
 * inside {@link EmailUserInfoListener} when the email plugin's {@code getUserInfo()} fails.
 *
 * <p>Constructs a 5001 result and forwards it to {@code parent.parent.listener}.
 */
class EmailUserInfoErrorListener implements NPListener {
    final String message;
    final EmailUserInfoListener parent;

    EmailUserInfoErrorListener(EmailUserInfoListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onResult(NXToyResult res) {
        // The detail is "email:" followed by the plugin message, so a message of "timeout" becomes
        // "email:timeout". The text is the localized user-info failure string.
        NXToyUserInfoResult result = new NXToyUserInfoResult(
                5001,
                NXToyAuthManager.getContext(this.parent.parent.manager).getString(R.string.npres_get_userinfo_fail),
                "email:" + this.message);
        // The tag is the GetUserInfo code, the same tag the other user-info failure paths set.
        result.requestTag = NXToyRequestType.GetUserInfo.getCode();
        if (this.parent.parent.listener != null) {
            this.parent.parent.listener.onResult(result);
        }
    }
}
