/*
 * Listener for the registration error dialog's confirm button. onClick does nothing, so the click
 * only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class RegErrorDismissListener implements DialogInterface.OnClickListener {

    final CouponRegErrorDialog parent;

    RegErrorDismissListener(CouponRegErrorDialog parent) {
        this.parent = parent;
    }

    @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
