/*
 * Click handler for the code dialog's confirm button: while the dialog reports it is clickable, it
 * asks the dialog to validate the entered code.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

public class AccountCodeClickListener implements View.OnClickListener {
    final NPAccountConfirmCodeDialog dialog;
    public AccountCodeClickListener(NPAccountConfirmCodeDialog owner) { dialog = owner; }

    public void onClick(View view) {
        if (this.dialog.isClickable())
            NPAccountConfirmCodeDialog.callValidateCode(this.dialog);
    }
}
