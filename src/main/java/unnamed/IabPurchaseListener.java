/*
 * Turns the end of an in-app purchase flow into the billing layer's purchase callback. A failed
 * IabResult becomes a Constants.ErrorCode via convertIABCodeToErrorCode. A successful one wraps
 * the Purchase in a VendorPurchase, which can throw JSONException. A parse failure is reported as
 * InternalParseError, so the caller gets onFailed rather than nothing.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import org.json.JSONException;

public class IabPurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {

    final BillingVendorManager manager;
    final BillingVendorManager.IABPurchaseCallback callback;

    public IabPurchaseListener(BillingVendorManager manager,
                               BillingVendorManager.IABPurchaseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Logger.d(BillingVendorManager.getTag(), "onIabPurchaseFinished  result:" + result.toString()
                + "  payment:" + purchase);
        if (result.isFailure()) {
            Constants.ErrorCode errCode = Constants.ErrorCode.convertIABCodeToErrorCode(result.getResponse());
            callback.onFailed(errCode);
        } else {
            Logger.d(BillingVendorManager.getTag(), "Vendor Purchase successful");
            VendorPurchase payment;
            try {
                // Building the VendorPurchase inside the try turns a malformed purchase into a
                // callback failure instead of an exception escaping into IabHelper's listener
                // call.
                payment = new VendorPurchase(purchase);
                if (callback != null) {
                    callback.onSuccess(payment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailed(Constants.ErrorCode.InternalParseError);
                }
            }
        }
    }
}
