/*
 * Keeps an edit field's clear button in step with its text, and passes each text change on to the
 * watcher the field holds, if any.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kr.co.callalin.mdev.android.view.NXEditText;

public class ClearButtonWatcher implements TextWatcher {
    final NXEditText editTextView;

    public ClearButtonWatcher(NXEditText editText) {
        this.editTextView = editText;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field's own watcher runs before the button is toggled; only onTextChanged is
        // forwarded, not the before and after callbacks.
        if (this.editTextView.textWatcher != null) {
            this.editTextView.textWatcher.onTextChanged(s, start, before, count);
        }
        // show the clear button only while there is text
        if (s.length() > 0) {
            NXEditText.getClearButton(this.editTextView).setVisibility(View.VISIBLE);
            return;
        }
        NXEditText.getClearButton(this.editTextView).setVisibility(View.GONE);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
