/*
 * Account menu click handler that opens the account-change dialog with the menu's activity and
 * listener, then dismisses the menu. It does nothing while the menu is not clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;

public class MenuChangeAltClickListener implements View.OnClickListener {
    final NPAccountMenuDialog dialog;
    public MenuChangeAltClickListener(NPAccountMenuDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            (new NPAccountMenuChangeDialog(this.dialog.mActivity, this.dialog.listener)).show();
            this.dialog.onDismiss();
        }
    }
}
