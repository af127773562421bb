/*
 * Checks whether a given SKU is among the SKU details returned by an inventory query. It reports
 * the answer to the purchasable-product callback as an error code, where null means available. A
 * missing inventory or detail list gives BillingVendorAccountInvalidError, and no matching SKU
 * gives BillingVendorItemUnavailableError.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Inventory;
import com.callalin.platform.store.billing.vendor.google.util.SkuDetails;

import java.util.List;

public class SkuAvailabilityListener implements IabHelper.QueryInventoryFinishedListener {
    final BillingVendorManager manager;
    final BillingVendorManager.IABPurchasableProductCallback callback;
    final String sku;

    public SkuAvailabilityListener(BillingVendorManager manager,
                                   BillingVendorManager.IABPurchasableProductCallback callback,
                                   String sku) {
        this.manager = manager;
        this.callback = callback;
        this.sku = sku;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        // The IabResult is not consulted; only the presence of inventory and its detail list
        // decides this branch.
        if (inv == null || inv.getAllSkuDetails() == null) {
            callback.onResult(Constants.ErrorCode.BillingVendorAccountInvalidError);
            return;
        }
        List<SkuDetails> purchasableList = inv.getAllSkuDetails();
        Logger.d(BillingVendorManager.getTag(), "purchasableList count:" + purchasableList.size());

        boolean isAvailable = false;
        for (SkuDetails detail : purchasableList) {
            Logger.d(BillingVendorManager.getTag(), "detail:" + detail.toString());
            // The match is exact and case-sensitive. For example, asking for "x" against details
            // for "x" and "y" stops at the first entry and reports null.
            if (sku.equals(detail.getSku())) {
                isAvailable = true;
                break;
            }
        }
        callback.onResult(isAvailable ? null : Constants.ErrorCode.BillingVendorItemUnavailableError);
    }
}
