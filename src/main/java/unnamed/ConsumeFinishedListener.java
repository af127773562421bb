/*
 * Turns the result of a single in-app consume into the billing layer's consume callback. A failed
 * IabResult has its response code converted to a Constants.ErrorCode and passed to onFailed;
 * success calls onSuccess. With a null callback, only the debug log records the outcome.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

public class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    final BillingVendorManager manager;
    final BillingVendorManager.IABConsumeCallback callback;

    public ConsumeFinishedListener(BillingVendorManager manager, BillingVendorManager.IABConsumeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isFailure()) {
            Logger.d(BillingVendorManager.getTag(), "consume failed. result:" + result.toString());
            if (callback != null) {
                // The code is converted only when a callback exists, so a null callback skips the
                // lookup entirely.
                Constants.ErrorCode errCode =
                        Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
                callback.onFailed(errCode);
            }
        } else {
            Logger.d(BillingVendorManager.getTag(), "consume finished");
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
