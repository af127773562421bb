/*
 * Button listener for the account-change dialog whose click does nothing beyond the platform's own
 * handling of the press.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

public class ChangeDialogNoOpClickListener implements DialogInterface.OnClickListener {
    final NPAccountMenuChangeDialog dialog;
    public ChangeDialogNoOpClickListener(NPAccountMenuChangeDialog owner) { dialog = owner; }

    public void onClick(DialogInterface dialogInterface, int which) {}
}
