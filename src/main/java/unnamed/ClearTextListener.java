/*
 * Click handler for a clear button: empties the field's inner text view and hides the button.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.NXEditText;

public class ClearTextListener implements View.OnClickListener {
    final NXEditText editTextView;

    public ClearTextListener(NXEditText editText) {
        this.editTextView = editText;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Any TextWatcher on the inner field sees this change like a typed edit.
        this.editTextView.editText.setText("");
        // Hides the clear button once the text is emptied.
        NXEditText.getClearButton(this.editTextView).setVisibility(View.GONE);
    }
}
