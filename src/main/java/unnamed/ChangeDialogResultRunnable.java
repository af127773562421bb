/*
 * Runs on the UI thread and maps a result's error code to the account-change dialog's next step:
 * recovery, resolving an already logged-in user, a channeling error, success handling, or a toast
 * for any other code.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;

class ChangeDialogResultRunnable implements Runnable {
    final ChangeDialogResultListener owner;
    final NXToyResult result;

    ChangeDialogResultRunnable(ChangeDialogResultListener owner, NXToyResult result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        // The first three branches leave isProcessing unchanged; only the success and fallback
        // branches clear it.
        if (this.result.errorCode == 1301) {
            NPAccountMenuChangeDialog.callRecoverUser(owner.dialog);
        } else if (this.result.errorCode == 1202) {
            NPAccountMenuChangeDialog.callResolveAlreadyLoggedInUser(owner.dialog);
        } else if (this.result.errorCode == 2091) {
            NPAccountMenuChangeDialog.callShowChannelingError(owner.dialog, this.result);
        } else if (this.result.errorCode == 0) {
            owner.dialog.isProcessing = false;
            // Login types 9999 and -1 hand the result straight to the dialog's listener and then
            // close the dialog. Every other type goes through the success view.
            if (owner.dialog.loginType == 9999 || owner.dialog.loginType == -1) {
                owner.dialog.listener.onResult(this.result);
                owner.dialog.onDismiss();
            } else {
                NPAccountMenuChangeDialog.callShowLoginSuccess(owner.dialog, this.result);
            }
        } else {
            owner.dialog.isProcessing = false;
            // For example, errorText "Failed" with code 500 shows "Failed(500)". A % inside
            // errorText is shown as it is.
            Toast.makeText(owner.dialog.mActivity, String.format("%s(%d)", this.result.errorText, this.result.errorCode), Toast.LENGTH_SHORT).show();
        }
    }
}
