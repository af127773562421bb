/*
 * Collects the outcome of each purchase in a batch consume and hands them to the multi-consume
 * callback. Each IabResult appends one Integer: 0 for success, or the converted error code's value
 * on failure. The callback receives the purchase list given at construction, not the one IabHelper
 * passes in.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class ConsumeMultiListener implements IabHelper.OnConsumeMultiFinishedListener {
    final BillingVendorManager manager;
    /**
     * Caller-supplied list that is appended to in place, so this batch's codes follow any entries
     * it already holds.
     */
    final ArrayList results;
    final BillingVendorManager.IABMultiConsumeCallback callback;
    final List purchases;

    public ConsumeMultiListener(BillingVendorManager manager, ArrayList results,
                                BillingVendorManager.IABMultiConsumeCallback callback, List purchases) {
        this.manager = manager;
        this.results = results;
        this.callback = callback;
        this.purchases = purchases;
    }

    @Override
    public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
        // Codes keep the order of the results list. For example, results [ok, fail] append [0, v],
        // where v is the failed result's converted value.
        for (IabResult result : results) {
            if (result.isFailure()) {
                Constants.ErrorCode errCode =
                        Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
                this.results.add(Integer.valueOf(errCode.getValue()));
            } else {
                this.results.add(Integer.valueOf(0));
            }
        }
        if (this.callback != null) {
            this.callback.onResult(this.purchases, this.results);
        }
    }
}
