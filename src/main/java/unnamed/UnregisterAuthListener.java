/*
 * Turns a plugin's unregister callback into a result for the caller. The plugin's error code,
 * message and data are ignored, and the listener, if set, receives error code 0 with empty text
 * and detail, tagged with the UnregisterSVC request code.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class UnregisterAuthListener implements NXAuthListener {
    final NXToyAuthManager manager;
    final NPListener listener;

    public UnregisterAuthListener(NXToyAuthManager manager, NPListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorcode, String errorMessage, Bundle data) {
        NXToyResult result = new NXToyResult(0, "", "");
        result.requestTag = NXToyRequestType.UnregisterSVC.getCode();
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
