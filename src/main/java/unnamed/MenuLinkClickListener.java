/*
 * Account menu click handler that opens the link dialog, passing on the menu's activity and
 * listener, and then dismisses the menu. It is ignored unless the menu is clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;

public class MenuLinkClickListener implements View.OnClickListener {
    final NPAccountMenuDialog dialog;
    public MenuLinkClickListener(NPAccountMenuDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            (new NPAccountMenuLinkDialog(this.dialog.mActivity, this.dialog.listener)).show();
            this.dialog.onDismiss();
        }
    }
}
