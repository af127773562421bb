/*
 * Close handler of the message dialog that returns to the link dialog. While clickable, it shows a
 * new link dialog with the same activity and listener, then dismisses itself.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuMessageDialog;

public class LinkMessageCloseClickListener implements View.OnClickListener {
    final NPAccountMenuMessageDialog dialog;
    public LinkMessageCloseClickListener(NPAccountMenuMessageDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            (new NPAccountMenuLinkDialog(this.dialog.mActivity, this.dialog.listener)).show();
            this.dialog.onDismiss();
        }
    }
}
