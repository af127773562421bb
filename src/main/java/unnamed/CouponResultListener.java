/*
 * Handles a coupon request result. It first closes the activity's progress dialog if that dialog
 * exists and is showing. On success it hands the result to the registered coupon listener and
 * finishes the activity. On failure it posts an error dialog to the UI thread and logs the result.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.android.ui.etc.NXToyCouponActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class CouponResultListener implements NPListener {

  final NXToyCouponActivity activity;

  public CouponResultListener(NXToyCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(NXToyResult result) {
    if (NXToyCouponActivity.getProgressDialog(this.activity) != null && NXToyCouponActivity.getProgressDialog(this.activity).isShowing()) {
      NXToyCouponActivity.getProgressDialog(this.activity).dismiss();
    }

    if (result.errorCode == 0) {
      if (NXToyCouponActivity.getListenerHolder(this.activity).couponListener != null) {
        NXToyCouponActivity.getListenerHolder(this.activity).couponListener.onResult(result);
        // The activity finishes only after the listener has the result. With no listener the
        // activity stays open and a toast is shown instead.
        this.activity.finish();
      } else {
        this.activity.runOnUiThread(new NullListenerToast(this));
      }
    } else {
      this.activity.runOnUiThread(new CouponErrorDialog(this, result));
      NXLog.error(result.toString());
    }
  }
}
