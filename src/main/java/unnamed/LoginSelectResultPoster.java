/*
 * NPListener that posts each login result to the login select activity's UI thread, where
 * LoginSelectResultHandler hides the loading view and dispatches on errorCode.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.NXToyLoginSelectActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginSelectResultPoster implements NPListener {
    final NXToyLoginSelectActivity activity;

    public LoginSelectResultPoster(NXToyLoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        this.activity.runOnUiThread(new LoginSelectResultHandler(this, result));
    }
}
