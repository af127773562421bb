/*
 * Forwards the session login result to a handler run through runOnUiThread; the handler reads the
 * activity and the session key from this listener and uses the key only on success.
 */
package unnamed;

import com.callalin.android.ui.NPLoginActivity;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class LoginSessionRequestListener implements NXToyRequestListener {
    final NPLoginActivity activity;
    final String sessionKey;

	public LoginSessionRequestListener(NPLoginActivity activity, String sessionKey) {
        this.activity = activity;
        this.sessionKey = sessionKey;
    }
    
    @Override
    public void onComplete(NXToyResult result) {
        activity.runOnUiThread(new LoginResultHandler(this, result));
    }
}
