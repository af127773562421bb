/*
 * Click handler in the link dialog that moves on to platform selection. It shows a new
 * select-platform dialog with the same listener before dismissing the link dialog, and it ignores
 * clicks while the dialog is not clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;

public class LinkToSelectPlatformClickListener implements View.OnClickListener {
    final NPAccountMenuLinkDialog dialog;
    public LinkToSelectPlatformClickListener(NPAccountMenuLinkDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            (new NPAccountMenuSelectPlatformDialog(this.dialog.mActivity, this.dialog.listener)).show();
            this.dialog.onDismiss();
        }
    }
}
