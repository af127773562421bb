/*
 * Turns an auth plugin's callback into an NXToyResult holding the plugin's code and detail with an
 * empty errorText. It passes that result to listener for every code, 0 included, and ignores the
 * bundle.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ErrorResultListener implements NXAuthListener {
    final NXToyAuthManager authManager;
    final NPListener listener;

    public ErrorResultListener(NXToyAuthManager authManager, NPListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        NXToyResult result = new NXToyResult();

        result.errorCode = errorCode;
        result.errorText = "";
        result.errorDetail = errorDetail;

        listener.onResult(result);
    }
}
