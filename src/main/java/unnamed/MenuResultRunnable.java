/*
 * UI-thread step after the account menu request. It always dismisses the progress dialog, then on
 * success builds the views and wires the click listeners, and otherwise reports the error and
 * closes the menu.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

class MenuResultRunnable implements Runnable {
    final MenuResultListener owner;
    final NXToyResult result;


    MenuResultRunnable(MenuResultListener owner, NXToyResult result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        NPAccountMenuDialog.getProgressDialog(owner.dialog).dismiss();
        if (this.result.errorCode == 0) {
            NPAccountMenuDialog.callInitViews(owner.dialog);
            owner.dialog.setOnClickListener();
        } else {
            if (owner.dialog.listener != null)
                owner.dialog.listener.onResult(new NXToyResult(this.result.errorCode, this.result.errorText, this.result.errorDetail, NXToyRequestType.ShowAccountMenu.getCode()));
            owner.dialog.onCloseBtnClick();
        }
    }
}
