/*
 * Turns an IabHelper inventory query into a list of VendorPurchase objects for the inventory
 * callback. A failed query is reported as an empty list rather than an error. Callbacks such as
 * ConsumeProductQueryCallback and InventoryRestoreCallback therefore see a failed query the same
 * way as owning nothing. Each purchase is wrapped on its own, and one that throws while being
 * wrapped is logged and dropped, leaving the rest in the list.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;
import com.callalin.platform.store.billing.vendor.google.util.IabResult;
import com.callalin.platform.store.billing.vendor.google.util.Inventory;
import com.callalin.platform.store.billing.vendor.google.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class QueryInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final BillingVendorManager manager;
    final BillingVendorManager.IABQueryInventoryCallback callback;

    public QueryInventoryListener(BillingVendorManager manager,
                                  BillingVendorManager.IABQueryInventoryCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            // handle error
            Logger.d(BillingVendorManager.getTag(), "Failed to query inventory: " + result.toString());
            callback.onResult(new ArrayList<VendorPurchase>());
        } else {
            Logger.d(BillingVendorManager.getTag(), "Query inventory was successful.");
            List<Purchase> inventoryList = inventory.getAllPurchases();

            List<VendorPurchase> purchasableObjects = new ArrayList<VendorPurchase>();
            for (Purchase payment : inventoryList) {
                Logger.d(BillingVendorManager.getTag(), "queryInventory payment:" + payment.toString());
                // Catching Exception rather than only JSONException drops a purchase for any
                // failure while wrapping, not just a JSON parse error.
                try {
                    purchasableObjects.add(new VendorPurchase(payment));
                } catch (Exception e) {
                    Logger.d(BillingVendorManager.getTag(), "[In QueryInventory], JsonException e:" + e.toString());
                }
            }

            // For example, three owned purchases with one malformed entry reach the callback as a
            // two-element list.
            if (callback != null) {
                callback.onResult(purchasableObjects);
            }
        }
    }
}
