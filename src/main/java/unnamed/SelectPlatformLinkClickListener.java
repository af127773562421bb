/*
 * While the dialog is clickable, a click calls the dialog's static selectPlatform with a new
 * SelectPlatformResultListener. Its result then leads, through GenerateCodeDialogRunnable, to the
 * generate-code dialog.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuSelectPlatformDialog;

public class SelectPlatformLinkClickListener implements View.OnClickListener {
    final NPAccountMenuSelectPlatformDialog dialog;

    public SelectPlatformLinkClickListener(final NPAccountMenuSelectPlatformDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.isClickable()) {
            NPAccountMenuSelectPlatformDialog.selectPlatform(
                this.dialog,
                new SelectPlatformResultListener(this));
        }
    }
}
