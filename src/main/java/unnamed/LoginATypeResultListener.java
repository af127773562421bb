/*
 * NPListener for the A-type login select screen that handles a result on the thread that delivers
 * it. It dismisses the progress dialog, then finishes with RESULT_OK on 0, calls recoverUser on
 * 1301, resolves an already logged-in user on 1202, and otherwise shows a toast through the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginATypeSelectActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginATypeResultListener implements NPListener {
    final NXToyLoginATypeSelectActivity activity;

    public LoginATypeResultListener(NXToyLoginATypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        NXToyLoginATypeSelectActivity.getProgressDialog(this.activity).dismiss();
        if (result.errorCode == 0) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else if (result.errorCode == 1301) {
            NXToyLoginATypeSelectActivity.recoverUser(this.activity);
        } else if (result.errorCode == 1202) {
            NXToyLoginATypeSelectActivity.setNPAccount(this.activity, NPAccount.getInstance(this.activity));
            // Because this listener is passed in, the result of the resolve step comes back into
            // onResult and goes through the same branches.
            NXToyLoginATypeSelectActivity.getNPAccount(this.activity).resolveAlreadyLoginedUser(this.activity, this);
        } else if (result.errorCode != 0) {
            // Only the toast is posted to the UI thread; the dismiss and finish calls above run on
            // the delivering thread.
            this.activity.runOnUiThread(new LoginATypeErrorToast(this, result));
        }
    }
}
