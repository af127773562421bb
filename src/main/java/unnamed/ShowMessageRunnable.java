/*
 * Shows a one-button alert with the given message and a localized confirm label on the code
 * dialog's activity. Pressing the button does nothing beyond closing the alert.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

public class ShowMessageRunnable implements Runnable {
    final NPAccountConfirmCodeDialog dialog;
    final String message;

    public ShowMessageRunnable(NPAccountConfirmCodeDialog owner, String message) {
        this.dialog = owner;
        this.message = message;
    }

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.mActivity);
        String confirmText = this.dialog.localeManager.getString(R.string.confirm);
        builder.setMessage(message);
        builder.setPositiveButton(confirmText, new ShowMessageOkListener(this));
        builder.create().show();
    }
}
