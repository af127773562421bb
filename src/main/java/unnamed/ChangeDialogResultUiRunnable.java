/*
 * UI-thread half of the login result listener. A zero error code shows the login success view, and
 * any other result shows a short toast.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;

class ChangeDialogResultUiRunnable implements Runnable {
    final ChangeDialogLoginResultListener owner;
    final NXToyResult result;

    ChangeDialogResultUiRunnable(ChangeDialogLoginResultListener owner, NXToyResult result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        if (this.result.errorCode == 0) {
            NPAccountMenuChangeDialog.callShowLoginSuccess(owner.dialog, this.result);
        } else {
            // The toast text is errorText followed by the code in parentheses.
            Toast.makeText(owner.dialog.mActivity, String.format("%s(%d)", this.result.errorText, this.result.errorCode), Toast.LENGTH_SHORT).show();
        }
    }
}
