/*
 * Reports the end of IabHelper setup to the init callback. On failure, the IAB response is
 * converted to an ErrorCode and its numeric value and message go to onFailedToRequest; otherwise
 * onSuccess is called.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;

public class IabSetupListener implements IabHelper.OnIabSetupFinishedListener {
    final BillingVendorManager manager;
    final BillingVendorManager.IABInitCallback callback;

    public IabSetupListener(BillingVendorManager manager, BillingVendorManager.IABInitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isFailure()) {
            if (callback != null) {
                Constants.ErrorCode errCode =
                        Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
                callback.onFailedToRequest(errCode.getValue(), errCode.getMessage());
            }
            // The early return keeps a failed setup from also reaching onSuccess; a null callback
            // makes both outcomes silent.
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

}
