/*
 * Reports a logout as successful once an auth plugin calls back, whatever status code, message or
 * bundle the plugin sends. It builds a new result with code 0 and the text "success", tagged
 * Logout.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LogoutAuthListener implements NXAuthListener {
    final NXToyAuthManager manager;

    final NPListener listener;

    public LogoutAuthListener(NXToyAuthManager manager, NPListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        NXToyResult result = new NXToyResult(0, "success", "");

        result.requestTag = NXToyRequestType.Logout.getCode();

        // With a null listener the success result is simply dropped.
        if (listener != null)
            listener.onResult(result);
    }
}
