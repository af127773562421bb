// Stand-in for the in-app billing v3 helper (IabHelper) over the device's billing service, which
// can't be had here. It answers unpaid: a purchase is not charged and ends as the service's user
// cancel, and nothing is owned. Only tests set paid: then a purchase is charged and owned until
// it is consumed.
package com.callalin.platform.store.billing.vendor.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    public static boolean paid;

    // What the device's billing service holds: owned for the device, not for one helper.
    private static final List<Purchase> owned = new ArrayList<>();
    private static int orderCount;

    private final Context context;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    /**
     * This reports success at once on the caller's thread, unlike the library helper, which binds
     * to the billing service and calls back later. The library's other calls also throw
     * IllegalStateException before setup, which this stub never checks.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
                    "Purchase not charged."), null);
            return;
        }
        Purchase purchase;
        try {
            orderCount++;
            purchase = new Purchase(new JSONObject()
                    .put("orderId", "order." + orderCount)
                    .put("packageName", context.getPackageName())
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", extraData)
                    .put("purchaseToken", "token." + orderCount + "." + sku)
                    .toString(), "");
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, e.toString()), null);
            return;
        }
        synchronized (owned) {
            owned.add(purchase);
        }
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Purchases answer at once, so no activity result is ever the helper's.
        return false;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    // Every asked product is on sale.
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    QueryInventoryFinishedListener listener) {
        // The listener runs before this method returns, unlike the library helper, which queries
        // on a background thread and posts the result back.
        Inventory inventory = new Inventory();
        synchronized (owned) {
            inventory.purchases.addAll(owned);
        }
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                inventory.skuDetails.add(new SkuDetails(sku));
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                inventory);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean removed;
        synchronized (owned) {
            removed = owned.remove(purchase);
        }
        listener.onConsumeFinished(purchase, removed
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
    }

    /**
     * This does nothing, while the library helper unbinds from the billing service here.
     */
    public void dispose() {
    }
}
