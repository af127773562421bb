/*
 * Handles the HTTP answer to a token request. A 200 response whose UTF-8 JSON body holds a "token"
 * string is stored on the given NPLegoIdAccessToken and returned under "KEY_ACCESSTOKEN". Every
 * other outcome reports one failure code.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;

import org.json.JSONObject;

/**
 * Reads the partner token from the token response and keeps it. Any other answer reports
 * CODE_LEGOID_GET_ACCESS_TOKEN_FAILED.
 */
public class TokenResponseListener implements NXHttpURLRequestDelegate {
    final NPLegoIdAccessToken accessToken;
    final NXAuthListener listener;

    public TokenResponseListener(NPLegoIdAccessToken accessToken, NXAuthListener listener) {
        this.accessToken = accessToken;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXHttpURLRequestResult result) {
        try {
            // Throwing here sends a bad status down the same catch as parse errors, for example
            // with the detail "java.lang.Exception: http status 503".
            if (result.httpStatus != 200) {
                throw new Exception("http status " + result.httpStatus);
            }
            String token = new JSONObject(new String(result.bytes, "UTF-8")).getString("token");
            // The token is stored before the listener hears of success.
            NPLegoIdAccessToken.setAccessToken(accessToken, token);

            Bundle data = new Bundle();
            data.putString("KEY_ACCESSTOKEN", token);
            listener.onResult(0, "success", data);
        } catch (Exception e) {
            listener.onResult(NPLegoId.CODE_LEGOID_GET_ACCESS_TOKEN_FAILED, e.toString(), null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Transport failures report the same code as a bad response.
        listener.onResult(NPLegoId.CODE_LEGOID_GET_ACCESS_TOKEN_FAILED, e.toString(), null);
    }

    /**
     * Streamed chunks are ignored; only the complete bytes given to onComplete are read.
     */
    @Override
    public void onDataReceive(byte[] buffer, int offset, int length) {
    }
}
