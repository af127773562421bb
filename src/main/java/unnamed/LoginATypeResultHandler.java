/*
 * UI-thread handler for LoginATypeResultPoster that first dismisses the activity's progress dialog
 * and then branches on errorCode. Codes 1301, 1202 and 2091 each go to a separate step on the
 * activity or its NPAccount. Any other nonzero code shows a toast, and 0 does nothing more, so
 * success here leaves the activity open.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginATypeSelectActivity;
import kr.co.callalin.toy.api.result.NXToyResult;

class LoginATypeResultHandler implements Runnable {
    final NXToyResult result;
    final LoginATypeResultPoster poster;

    LoginATypeResultHandler(LoginATypeResultPoster poster, NXToyResult result) {
        this.poster = poster;
        this.result = result;
    }

    @Override
    public void run() {
        NXToyLoginATypeSelectActivity.getProgressDialog(this.poster.activity).dismiss();
        if (this.result.errorCode == 1301) {
            NXToyLoginATypeSelectActivity.recoverUser(this.poster.activity);
        } else if (this.result.errorCode == 1202) {
            // A new NPAccount instance is stored on the activity before use, and
            // resolveAlreadyLoginedUser reports to the activity's own login listener rather than
            // to this poster.
            NXToyLoginATypeSelectActivity.setNPAccount(this.poster.activity, NPAccount.getInstance(this.poster.activity));
            NXToyLoginATypeSelectActivity.getNPAccount(this.poster.activity).resolveAlreadyLoginedUser(this.poster.activity, NXToyLoginATypeSelectActivity.getLoginListener(this.poster.activity));
        } else if (this.result.errorCode == 2091) {
            NXToyLoginATypeSelectActivity.showChannelingError(this.poster.activity, this.result);
        } else if (this.result.errorCode != 0) {
            // The message is errorText followed by the code in parentheses, e.g. "Failed(1234)".
            String format = String.format("%s(%d)", this.result.errorText, this.result.errorCode);
            Toast.makeText(this.poster.activity.getApplicationContext(), format, Toast.LENGTH_SHORT).show();
        }
    }
}
