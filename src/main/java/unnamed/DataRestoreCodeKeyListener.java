/*
 * Starts a restore by code when Enter is released in a code field, by calling onRestoreByCode with
 * a null view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreActivity;

public class DataRestoreCodeKeyListener implements View.OnKeyListener
{
    final NXToyDataRestoreActivity activity;

    public DataRestoreCodeKeyListener(NXToyDataRestoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Only key-up is matched, so one press of Enter starts one restore, not two.
        if ( ( event.getAction() == KeyEvent.ACTION_UP ) && ( keyCode == KeyEvent.KEYCODE_ENTER ) )
            this.activity.onRestoreByCode(null);
        // Returning false leaves the event unconsumed, so the field still handles it.
        return false;
    }
}
