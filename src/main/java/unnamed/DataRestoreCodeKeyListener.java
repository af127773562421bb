package unnamed;

import android.view.KeyEvent;
import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreActivity;

/**
 * Triggers restore-by-code when Enter is released in a code field.
 */
public class DataRestoreCodeKeyListener implements View.OnKeyListener
{
    final NXToyDataRestoreActivity activity;

    public DataRestoreCodeKeyListener(NXToyDataRestoreActivity paramNPToyDataRestoreActivity)
    {
        this.activity = paramNPToyDataRestoreActivity;
    }

    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
    {
        // 66 is the Enter key
        if ( ( paramKeyEvent.getAction() == KeyEvent.ACTION_UP ) && ( paramInt == 66 ) )
            this.activity.onRestoreByCode(null);
        // Returning false leaves the key event unconsumed, so default handling still runs.
        return false;
    }
}
