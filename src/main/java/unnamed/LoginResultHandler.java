/*
 * Runs on the UI thread with the result of a session login and decides how the login screen ends.
 * Success and three listed error codes close the activity with the result and session as JSON
 * extras. Code 2012 asks, through a localized yes/no dialog, whether to run user authentication,
 * and any other code shows the error in a long toast.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.callalin.android.ui.NPLoginActivity;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.result.NXToyResult;

class LoginResultHandler implements Runnable {
    final LoginSessionRequestListener parent;
    final NXToyResult result;

    LoginResultHandler(LoginSessionRequestListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        // There is no null check here, so the progress dialog must exist when this runs.
        if (NPLoginActivity.getProgressDialog(parent.activity).isShowing()) {
            NPLoginActivity.getProgressDialog(parent.activity).dismiss();
        }
        
        if (result.errorCode == 0) {
            // Success records the session key first, then returns RESULT_OK with the result
            // and session as JSON.
            NPLoginActivity.handleLoginSuccess(parent.activity, parent.sessionKey);
            Intent intent = new Intent();
            intent.putExtra("result", NXJsonUtil.toJsonString(result));
            intent.putExtra("toysession", NXJsonUtil.toJsonString(NPLoginActivity.getToySession(parent.activity)));
            parent.activity.setResult(Activity.RESULT_OK, intent);
            parent.activity.finish();
        } else if (result.errorCode == 2012) {
            // All four strings use the activity's locale code. Only the Yes button, set as the
            // neutral button, has a listener, which retries through user authentication, while No
            // just closes the dialog.
            String title = NXLocalizedString.getText(parent.activity.getApplicationContext(), NPLoginActivity.getLocaleCode(parent.activity), R.string.alert);
            String message = NXLocalizedString.getText(parent.activity.getApplicationContext(), NPLoginActivity.getLocaleCode(parent.activity), R.string.nxauth2_text);
            String no = NXLocalizedString.getText(parent.activity.getApplicationContext(), NPLoginActivity.getLocaleCode(parent.activity), R.string.no);
            String yes = NXLocalizedString.getText(parent.activity.getApplicationContext(), NPLoginActivity.getLocaleCode(parent.activity), R.string.yes);
            
            new AlertDialog.Builder(parent.activity).setTitle(title)
                                                    .setMessage(message)
                                                    .setNegativeButton(no, null)
                                                    .setNeutralButton(yes, new LoginRetryDialogListener(this))
                                                    .create()
                                                    .show();
        } else if (result.errorCode == 1301 || result.errorCode == 1202 || result.errorCode == 1201) {
            Intent intent = new Intent();
            intent.putExtra("result", NXJsonUtil.toJsonString(result));
            intent.putExtra("toysession", NXJsonUtil.toJsonString(NPLoginActivity.getToySession(parent.activity)));
            parent.activity.setResult(result.errorCode, intent);
            parent.activity.finish();
        } else {
            // Other codes leave the activity open.
            Toast.makeText(parent.activity, result.errorText, Toast.LENGTH_LONG).show();
        }
    }
}
