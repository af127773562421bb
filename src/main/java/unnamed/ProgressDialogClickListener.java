/*
 * Click handler tied to a progress dialog whose onClick does nothing, so clicks that reach it take
 * no action.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.NXProgressDialog;

public class ProgressDialogClickListener implements View.OnClickListener {
    final NXProgressDialog dialog;

    public ProgressDialogClickListener(NXProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }
}
