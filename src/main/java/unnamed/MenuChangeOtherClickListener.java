/*
 * Another account menu entry point to the account-change dialog. It behaves like
 * MenuChangeClickListener: when clickable, it shows the change dialog and then dismisses the menu.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;

public class MenuChangeOtherClickListener implements View.OnClickListener {
    final NPAccountMenuDialog dialog;
    public MenuChangeOtherClickListener(NPAccountMenuDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            (new NPAccountMenuChangeDialog(this.dialog.mActivity, this.dialog.listener)).show();
            this.dialog.onDismiss();
        }
    }
}
