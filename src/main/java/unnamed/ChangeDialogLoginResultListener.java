/*
 * Login result listener for the account-change dialog: it clears the dialog's processing flag at
 * once, then hands the result to the UI thread for display.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ChangeDialogLoginResultListener implements NPListener {
    final NPAccountMenuChangeDialog dialog;
    public ChangeDialogLoginResultListener(NPAccountMenuChangeDialog owner) { dialog = owner; }

    public void onResult(NXToyResult nXToyResult) {
        this.dialog.isProcessing = false;
        this.dialog.mActivity.runOnUiThread(new ChangeDialogResultUiRunnable(this, nXToyResult));
    }
}
