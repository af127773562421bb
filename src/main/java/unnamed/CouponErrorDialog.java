/*
 * Shows the server's error text for a failed coupon result as the title of an alert.
 * CouponResultListener posts run to the UI thread. The single confirm button's listener does
 * nothing, so tapping it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.etc.NXToyCouponActivity;
import kr.co.callalin.toy.api.result.NXToyResult;

class CouponErrorDialog implements Runnable {

  final CouponResultListener listener;

  final NXToyResult result;

  CouponErrorDialog(CouponResultListener listener, NXToyResult result) {
    this.listener = listener;
    this.result = result;
  }

  @Override
  public void run() {
    new AlertDialog.Builder(this.listener.activity).setTitle(this.result.errorText).setNegativeButton(
            NXToyCouponActivity.getStringResources(this.listener.activity).getString(R.string.confirm), new ErrorDialogDismissListener(this)).create().show();
  }
}
