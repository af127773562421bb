/*
 * Positive-button listener for the link confirmation alert. It starts the migration on the code
 * dialog, which it reaches through the owning runnable.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

class ShowLinkConfirmOkListener implements DialogInterface.OnClickListener {
    final ShowLinkConfirmRunnable owner;
    ShowLinkConfirmOkListener(ShowLinkConfirmRunnable owner) { this.owner = owner; }

    public void onClick(DialogInterface dialog, int which) {
        NPAccountConfirmCodeDialog.callMigrate(this.owner.dialog);
    }
}
