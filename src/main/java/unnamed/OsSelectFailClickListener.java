/*
 * Handles a click that reports a failed OS selection. While the select-platform dialog is
 * clickable, it shows a message dialog with type 0, the localized OS-select failure text and the
 * same activity and listener, then dismisses the platform dialog.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuMessageDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;

public class OsSelectFailClickListener implements View.OnClickListener {
    final NPAccountMenuSelectPlatformDialog dialog;

    public OsSelectFailClickListener(NPAccountMenuSelectPlatformDialog dialog)
    {
        this.dialog = dialog;
    }


    public void onClick(View view)
    {
        if ( this.dialog.isClickable() )
        {
            NPAccountMenuMessageDialog messageDialog = new NPAccountMenuMessageDialog(
                    this.dialog.mActivity,
                    0,
                    this.dialog.localeManager.getString(R.string.npres_account_menu_link_other_device_os_select_fail),
                    this.dialog.listener
            );
            // The message dialog is shown before the platform dialog is dismissed.
            messageDialog.show();
            this.dialog.onDismiss();
        }
    }
}
