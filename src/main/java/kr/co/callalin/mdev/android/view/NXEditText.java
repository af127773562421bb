/*
 * Builds a horizontal row holding a single-line text field and a hidden "X" button. A click
 * listener on the button and a text watcher on the field are both given this view, and
 * getClearButton exposes the private button to code that holds it. The remaining methods pass
 * straight through to the inner EditText.
 */
package kr.co.callalin.mdev.android.view;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ClearButtonWatcher;
import unnamed.ClearTextListener;

/**
 * A text field with a clear button that shows while the field holds text.
 */
public class NXEditText extends LinearLayout {

    public interface NPTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public EditText editText;
    public NPTextChangedListener textWatcher;
    private final Button clearButton;

    public NXEditText(Context context) {
        this(context, null);
    }

    public NXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // A width of 0 with weight 1 gives the field whatever width the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new Button(context);
        clearButton.setText("X");
        // GONE rather than INVISIBLE, so the hidden button takes no room in the row.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ClearTextListener(this));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new ClearButtonWatcher(this));
    }

    public static View getClearButton(NXEditText editText) {
        return editText.clearButton;
    }

    /**
     * Returns "" when the field is empty, never null.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setTextColorHint(int color) {
        editText.setHintTextColor(color);
    }

    public void setListener(NPTextChangedListener listener) {
        // The listener is only stored in the public field; nothing here attaches it to the
        // EditText.
        this.textWatcher = listener;
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setImeOption(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /** Hides what is typed, as a password field does. */
    public void setTransformationMethod() {
        // Only the display changes; the input type is left as it was.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setFocus() {
        editText.requestFocus();
    }

    public void showSoftKeyBoard() {
        // SHOW_IMPLICIT marks the request as one the user did not make directly.
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyBoard() {
        // The window token is null until the field is attached to a window, so this only has
        // effect while the field is on screen.
        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
