/*
 * Dialog button listener that opens the stored URI with an ACTION_VIEW intent from the change
 * dialog's activity and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

public class OpenUriDialogClickListener implements DialogInterface.OnClickListener {
    final NPAccountMenuChangeDialog dialog;
    final String uri;

    public OpenUriDialogClickListener(NPAccountMenuChangeDialog owner, String uri) {
        this.dialog = owner;
        this.uri = uri;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // startActivity throws ActivityNotFoundException when no app handles the URI, and
        // onDismiss is then not reached.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.uri));
        this.dialog.mActivity.startActivity(intent);
        this.dialog.onDismiss();
    }
}
