/*
 * Forwards a click on the dialog's close control to NXCustomDialog.onCloseBtnClick, but only while
 * the dialog reports itself clickable.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NXCustomDialog;

public class CustomDialogCloseClickListener implements View.OnClickListener
{
    final NXCustomDialog dialog;

    public CustomDialogCloseClickListener(NXCustomDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        if ( this.dialog.isClickable() )
            this.dialog.onCloseBtnClick();
    }
}
