/*
 * Moves input focus along the restore code fields as they fill. After each edit it checks which
 * field has focus; when that field's text is exactly four characters long, it requests focus for
 * the view the activity returns for that field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreActivity;

public class DataRestoreCodeTextWatcher implements TextWatcher
{
    final NXToyDataRestoreActivity activity;

    public DataRestoreCodeTextWatcher(NXToyDataRestoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Move focus on once a code field holds four characters
        int length = s.toString().length();
        View currentFocus = this.activity.getCurrentFocus();
        // Example: typing a fourth character into field B makes length 4, so focus goes to the
        // view from getCodeBInput; a fifth character makes length 5 and nothing moves.
        if ( ( currentFocus.getId() == R.id.dataRestoreInputCodeA ) && ( length == 4 ) )
            NXToyDataRestoreActivity.getCodeAInput(this.activity).requestFocus();
        else if ( ( currentFocus.getId() == R.id.dataRestoreInputCodeB ) && ( length == 4 ) )
            NXToyDataRestoreActivity.getCodeBInput(this.activity).requestFocus();
        else if ( ( currentFocus.getId() == R.id.dataRestoreInputCodeC ) && ( length == 4 ) )
            NXToyDataRestoreActivity.getCodeCInput(this.activity).requestFocus();
    }

    /**
     * Only the text after an edit matters, so the before and during hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
