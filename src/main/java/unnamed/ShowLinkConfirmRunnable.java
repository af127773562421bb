/*
 * Builds and shows a confirmation alert for linking another device. The message and button texts
 * are localized through the code dialog's locale manager. Confirming starts the migration, and
 * cancelling does nothing further.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

public class ShowLinkConfirmRunnable implements Runnable {
    final NPAccountConfirmCodeDialog dialog;
    public ShowLinkConfirmRunnable(NPAccountConfirmCodeDialog owner) { dialog = owner; }

    public void run() {
        // Showing the alert needs a thread with a Looper, normally the activity's UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.mActivity);
        String message = this.dialog.localeManager.getString(R.string.npres_account_menu_receive_link_other_device_check_desc);
        String confirmText = this.dialog.localeManager.getString(R.string.confirm);
        String cancelText = this.dialog.localeManager.getString(R.string.npres_cancel);
        builder.setMessage(message);
        builder.setPositiveButton(confirmText, new ShowLinkConfirmOkListener(this));
        builder.setNegativeButton(cancelText, new ShowLinkConfirmCancelListener(this));
        builder.create().show();
    }
}
