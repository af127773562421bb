/*
 * Opens the account-change dialog from the account menu, passing on the menu's activity and
 * listener, and then dismisses the menu. Clicks are ignored unless the menu is clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;

public class MenuChangeClickListener implements View.OnClickListener {
    final NPAccountMenuDialog dialog;
    public MenuChangeClickListener(NPAccountMenuDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            (new NPAccountMenuChangeDialog(this.dialog.mActivity, this.dialog.listener)).show();
            this.dialog.onDismiss();
        }
    }
}
