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

    /**
     * Shows the message with one confirm button. It must run on mActivity's UI thread.
     */
    public void run() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this.dialog.mActivity);
        String str1 = this.dialog.localeManager.getString(R.string.confirm);
        builder2.setMessage(message);
        builder2.setPositiveButton(str1, new ShowMessageOkListener(this));
        builder2.create().show();
    }
}
