/*
 * Second step of consuming a product by SKU. An inventory query returns the owned purchases, and
 * this picks the purchase whose SKU equals the requested one and passes it to
 * BillingVendorManager.consume with the same consume callback. A null or empty list, or no
 * matching SKU, reports BillingVendorItemNotOwned instead. Either way the consume callback hears
 * back once, from here or from the consume call.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;

import java.util.List;

public class ConsumeProductQueryCallback implements BillingVendorManager.IABQueryInventoryCallback {
    final BillingVendorManager manager;
    final BillingVendorManager.IABConsumeCallback callback;
    final String sku;

    public ConsumeProductQueryCallback(BillingVendorManager manager,
                                       BillingVendorManager.IABConsumeCallback callback, String sku) {
        this.manager = manager;
        this.callback = callback;
        this.sku = sku;
    }

    @Override
    public void onResult(List<VendorPurchase> purchases) {
        Logger.d(BillingVendorManager.getTag(), "In consumeProduct, queryInven result:" + purchases.toString());

        if (purchases == null || purchases.isEmpty()) {
            if (callback != null) {
                callback.onFailed(Constants.ErrorCode.BillingVendorItemNotOwned);
            }
        } else {
            VendorPurchase iabPurchase = null;
            // The break keeps the first match, so duplicate SKUs in the list resolve to the
            // earliest entry.
            for (VendorPurchase p : purchases) {
                Logger.d(BillingVendorManager.getTag(), "In consumeProduct, productId:" + sku
                        + ", restoreProductId:" + p.getSku());

                if (sku.equals(p.getSku())) {
                    iabPurchase = p;
                    break;
                }
            }

            // No match means the SKU is not among the owned purchases, which the log reads as
            // already consumed; it reports the same error as an empty list.
            if (iabPurchase == null) {
                Logger.d(BillingVendorManager.getTag(), "In consumeProduct, purchase object not exist. Already consumed");
                if (callback != null) {
                    callback.onFailed(Constants.ErrorCode.BillingVendorItemNotOwned);
                }
            } else {
                BillingVendorManager.consume(this.manager, iabPurchase, this.callback);
            }
        }
    }
}
