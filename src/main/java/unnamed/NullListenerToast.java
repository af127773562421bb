/*
 * Shows a short "Listener is null" toast. CouponResultListener posts it when a successful coupon
 * result has no coupon listener to receive it.
 */
package unnamed;

import android.widget.Toast;

class NullListenerToast implements Runnable {

  final CouponResultListener listener;

  NullListenerToast(CouponResultListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // Runs on the UI thread.
    Toast.makeText(this.listener.activity.getApplicationContext(), "Listener is null", Toast.LENGTH_SHORT).show();
  }
}
