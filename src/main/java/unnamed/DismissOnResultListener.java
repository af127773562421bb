/*
 * Forwards a result to the code dialog's own listener and then dismisses the dialog, so the
 * listener runs before onDismiss.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class DismissOnResultListener implements NPListener {
    final NPAccountConfirmCodeDialog dialog;
    public DismissOnResultListener(NPAccountConfirmCodeDialog owner) { dialog = owner; }

    public void onResult(NXToyResult result) {
        this.dialog.listener.onResult(result);
        this.dialog.onDismiss();
    }
}
