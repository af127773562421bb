/*
 * Shows a fixed coupon-registration error message as the title of an alert. The one confirm button
 * has a listener that does nothing, so tapping it only closes the dialog. Both strings come from
 * the coupon activity's resource lookup.
 */
package unnamed;

import android.app.AlertDialog;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.etc.NXToyCouponActivity;

public class CouponRegErrorDialog implements Runnable {

    final NXToyCouponActivity activity;

    public CouponRegErrorDialog(NXToyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        new AlertDialog.Builder(activity)
            .setTitle(NXToyCouponActivity.getStringResources(this.activity).getString(R.string.npcoupon_reg_error_desc))
            .setNegativeButton(
                NXToyCouponActivity.getStringResources(this.activity).getString(R.string.confirm),
                new RegErrorDismissListener(this)
            ).create().show();
    }
}
