/*
 * Listener for the coupon error dialog's confirm button. onClick does nothing, so the click only
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnClickListener {

  final CouponErrorDialog parent;

  ErrorDialogDismissListener(CouponErrorDialog parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
