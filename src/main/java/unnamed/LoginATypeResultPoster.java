/*
 * NPListener that forwards each result to the activity's UI thread, where LoginATypeResultHandler
 * dismisses the progress dialog and dispatches on errorCode; it keeps no state beyond the
 * activity.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.NXToyLoginATypeSelectActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginATypeResultPoster implements NPListener {
    final NXToyLoginATypeSelectActivity activity;

    public LoginATypeResultPoster(NXToyLoginATypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        this.activity.runOnUiThread(new LoginATypeResultHandler(this, result));
    }
}
