/*
 * Adapts the account server's user-info response to an NXAuthListener result. On code 0 the
 * response is cast to NXToyUserInfoResult, and its npsnUserInfo email and memID become KEY_EMAIL
 * and KEY_ID.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

/**
 * Turns the account server's email user info into the plugin's {KEY_EMAIL, KEY_ID}; an error
 * passes through with a null bundle.
 */
public class EmailUserInfoRequestListener implements NXToyRequestListener {

    final NXEmail email;
    final NXAuthListener listener;

    public EmailUserInfoRequestListener(NXEmail email, NXAuthListener listener) {
        this.email = email;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // Checked before the cast, so an error result of another type never reaches it.
        if (result.errorCode != 0) {
            listener.onResult(result.errorCode, result.errorDetail, null);
            return;
        }
        // The cast relies on a successful answer to this request being a user-info result.
        NXToyUserInfoResult userInfo = (NXToyUserInfoResult) result;
        Bundle bundle = new Bundle();
        bundle.putString(NXAuthPlugin.KEY_EMAIL, userInfo.result.npsnUserInfo.email);
        bundle.putString(NXAuthPlugin.KEY_ID, userInfo.result.npsnUserInfo.memID);
        listener.onResult(0, "", bundle);
    }
}
