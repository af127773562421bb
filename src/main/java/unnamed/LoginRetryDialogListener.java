/*
 * Handles the Yes button of the login prompt: it shows the progress dialog again and resends user
 * authentication with the result that caused the prompt.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.android.ui.NPLoginActivity;

class LoginRetryDialogListener implements DialogInterface.OnClickListener {
    final LoginResultHandler parent;

    LoginRetryDialogListener(LoginResultHandler parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        NPLoginActivity.getProgressDialog(parent.parent.activity).show();
        NPLoginActivity.requestUserAuth(parent.parent.activity, parent.result);
    }
}
