/*
 * Key listener that lets the code-entry fields trigger the code dialog's validation from the
 * keyboard.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

public class AccountCodeKeyListener implements View.OnKeyListener {
    final NPAccountConfirmCodeDialog dialog;
    public AccountCodeKeyListener(NPAccountConfirmCodeDialog owner) { dialog = owner; }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Submit when the Enter key is released
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
            NPAccountConfirmCodeDialog.callValidateCode(this.dialog);
        // Returning false leaves the event unconsumed, so each key, Enter included, still reaches
        // the view's default handling.
        return false;
    }
}
