/*
 * Click handler for login icons in the account-change dialog. It passes the clicked view to the
 * dialog, but only while the dialog reports it is clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;

public class ChangeDialogViewClickListener implements View.OnClickListener {
    final NPAccountMenuChangeDialog dialog;
    public ChangeDialogViewClickListener(NPAccountMenuChangeDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable())
            NPAccountMenuChangeDialog.callLoginIconClick(this.dialog, view);
    }
}
