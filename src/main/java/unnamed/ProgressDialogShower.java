/*
 * Runnable that adds a progress dialog's view to its parent activity's content and marks it
 * attached; the flag check keeps the view from being added twice.
 */
package unnamed;

import android.view.ViewGroup;

import kr.co.callalin.mdev.android.view.NXProgressDialog;

public class ProgressDialogShower implements Runnable {
    final NXProgressDialog dialog;

    public ProgressDialogShower(NXProgressDialog nXProgressDialog) {
        this.dialog = nXProgressDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (!NXProgressDialog.isAttached(this.dialog)) {
                // A width and height of -1 are MATCH_PARENT, so the view covers the content area;
                // any exception here is swallowed.
                NXProgressDialog.getParentActivity(this.dialog).addContentView(NXProgressDialog.getProgressView(this.dialog), new ViewGroup.LayoutParams(-1, -1));
                NXProgressDialog.setAttached(this.dialog, true);
            }
        } catch (Exception e) {
        }
    }
}
