/*
 * Watches the four code-entry fields of the confirm dialog. After each edit it enables or dims the
 * confirm button based on the dialog's total code text. It then moves focus from a field that now
 * holds four characters to the next field, and from the last field to the confirm button. The
 * focused view decides which field just changed.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;

public class AccountCodeTextWatcher implements TextWatcher {
    final NPAccountConfirmCodeDialog dialog;
    public AccountCodeTextWatcher(NPAccountConfirmCodeDialog owner) { dialog = owner; }

    public void afterTextChanged(Editable s) {
        // The length of the field that just changed, not the whole code.
        int length = s.toString().length();
        // Focus is read after the edit, so it still points at the field being typed into; the ID
        // checks below rely on that.
        View view = this.dialog.getCurrentFocus();
        // The confirm button is only enabled once the full code has been entered
        if (NPAccountConfirmCodeDialog.getCodeText(dialog).length() >= 16) {
            NPAccountConfirmCodeDialog.getConfirmButton(this.dialog).setEnabled(true);
            // Adding a transparent color leaves the background untinted, while the disabled branch
            // multiplies it by grey to dim it.
            NPAccountConfirmCodeDialog.getConfirmButton(this.dialog).getBackground().setColorFilter(Color.parseColor("#00000000"), PorterDuff.Mode.ADD);
        } else {
            NPAccountConfirmCodeDialog.getConfirmButton(this.dialog).setEnabled(false);
            NPAccountConfirmCodeDialog.getConfirmButton(this.dialog).getBackground().setColorFilter(Color.parseColor("#ffaaaaaa"), PorterDuff.Mode.MULTIPLY);
        }
        // Move focus to the next field once the current one holds four characters
        if (view.getId() == R.id.account_menu_link_other_device_code_a && length == 4) {
            NPAccountConfirmCodeDialog.getSecondCodeInput(this.dialog).requestFocus();
            return;
        }
        if (view.getId() == R.id.account_menu_link_other_device_code_b && length == 4) {
            NPAccountConfirmCodeDialog.getThirdCodeInput(this.dialog).requestFocus();
            return;
        }
        if (view.getId() == R.id.account_menu_link_other_device_code_c && length == 4) {
            NPAccountConfirmCodeDialog.getFourthCodeInput(this.dialog).requestFocus();
            return;
        }
        if (view.getId() == R.id.account_menu_link_other_device_code_d && length == 4)
            NPAccountConfirmCodeDialog.getConfirmButton(this.dialog).requestFocus();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
