/*
 * Parses the Daum user resource JSON. The object under "result" supplies userid as KEY_ID and
 * nickname as KEY_NAME, reported with code 0. The authorization callbacks do nothing here.
 */
package unnamed;

import android.os.Bundle;

import net.daum.mf.oauth.OAuthListener;

import kr.co.callalin.android.daum.NPDaum;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;

import org.json.JSONObject;

/**
 * Turns the Daum user resource into the user-info bundle (id and nickname); a failed or unreadable
 * answer is CODE_DAUM_GET_USERINFO_FAILED.
 */
public class DaumUserInfoListener implements OAuthListener {
    final NPDaum daum;
    final NXAuthListener listener;

    public DaumUserInfoListener(NPDaum daum, NXAuthListener listener) {
        this.daum = daum;
        this.listener = listener;
    }

    @Override
    public void onAuthorizeSuccess() {
    }

    @Override
    public void onAuthorizeFail(String errorCode, String errorMessage) {
    }

    @Override
    public void onRequestResourceSuccess(String result) {
        // Any parse failure, including a missing "result" object or "userid", lands in the catch
        // and reports the exception text as the detail.
        try {
            JSONObject user = new JSONObject(result).getJSONObject("result");
            Bundle b = new Bundle();
            b.putString(NXAuthPlugin.KEY_ID, user.getString("userid"));
            // optString makes the nickname optional: a missing one gives an empty string, while a
            // missing userid throws.
            b.putString(NXAuthPlugin.KEY_NAME, user.optString("nickname"));
            listener.onResult(0, "", b);
        } catch (Exception e) {
            listener.onResult(NPDaum.CODE_DAUM_GET_USERINFO_FAILED, e.toString(), null);
        }
    }

    @Override
    public void onRequestResourceFail(String errorCode, String errorMessage) {
        // The Daum code and message are joined with one space into the detail.
        listener.onResult(NPDaum.CODE_DAUM_GET_USERINFO_FAILED, errorCode + " " + errorMessage, null);
    }
}
