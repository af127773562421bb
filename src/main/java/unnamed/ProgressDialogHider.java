/*
 * Runnable that detaches a progress dialog's view from its parent and marks it detached; it does
 * nothing if the dialog is not attached.
 */
package unnamed;

import android.view.ViewManager;

import kr.co.callalin.mdev.android.view.NXProgressDialog;

public class ProgressDialogHider implements Runnable {
    final NXProgressDialog dialog;

    public ProgressDialogHider(NXProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Any exception is swallowed, and the attached flag then keeps its old value.
        try {
            if (NXProgressDialog.isAttached(this.dialog)) {
                ((ViewManager) NXProgressDialog.getProgressView(this.dialog).getParent()).removeView(NXProgressDialog.getProgressView(this.dialog));
                NXProgressDialog.setAttached(this.dialog, false);
            }
        } catch (Exception e) {
        }
    }
}
