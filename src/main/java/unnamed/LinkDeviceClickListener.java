/*
 * Click handler in the link dialog that opens the next step of linking another device and then
 * dismisses the link dialog.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuLinkDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuMessageDialog;

public class LinkDeviceClickListener implements View.OnClickListener {
    final NPAccountMenuLinkDialog dialog;
    public LinkDeviceClickListener(NPAccountMenuLinkDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            // When the session already has an AgcId, a message dialog with the already-added text
            // is shown in place of the code entry dialog.
            if (NXStringUtil.isNotNull(this.dialog.sessionManager.getSession().getAgcId())) {
                (new NPAccountMenuMessageDialog(this.dialog.mActivity, 2, this.dialog.localeManager
                        .getString(R.string.npres_account_menu_receive_link_other_device_fail_already_add), this.dialog.listener)).show();
            } else {
                (new NPAccountConfirmCodeDialog(this.dialog.mActivity, this.dialog.listener)).show();
            }
            // Dismissal follows the new dialog's show in both branches, and the same listener is
            // passed on.
            this.dialog.onDismiss();
        }
    }
}
