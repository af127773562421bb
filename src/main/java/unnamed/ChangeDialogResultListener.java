/*
 * Result listener for the account-change dialog that posts every result to the activity's UI
 * thread, where ChangeDialogResultRunnable decides what to show.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ChangeDialogResultListener implements NPListener {
    final NPAccountMenuChangeDialog dialog;
    public ChangeDialogResultListener(NPAccountMenuChangeDialog dialog) { this.dialog = dialog; }

    public void onResult(NXToyResult nXToyResult) {
        this.dialog.mActivity.runOnUiThread(new ChangeDialogResultRunnable(this, nXToyResult));
    }
}
