/*
 * NPListener that moves each result onto the A-type login select activity's UI thread, where
 * LoginATypeFinishHandler finishes the activity on success or toasts the error, so onResult can be
 * called from any thread.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.NXToyLoginATypeSelectActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginATypeFinishPoster implements NPListener {
    final NXToyLoginATypeSelectActivity activity;

    public LoginATypeFinishPoster(NXToyLoginATypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        this.activity.runOnUiThread(new LoginATypeFinishHandler(this, result));
    }
}
