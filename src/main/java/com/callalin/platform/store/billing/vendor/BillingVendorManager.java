/*
 * Wraps the device billing service behind one lazily created instance that holds an IabHelper and
 * the key it is built with. Setup runs in steps: initializeIAB calls EnterRequest with the client
 * id and an InitStampCallback that is handed this manager. startSetup then builds the helper from
 * whatever key setPublicKey has stored, so the key must be set first. Queries, purchases and
 * consumes give the helper a listener object that holds this manager and the caller's callback.
 * The helper is null before startSetup and after dispose.
 */
package com.callalin.platform.store.billing.vendor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.api.EnterRequest;
import com.callalin.platform.store.billing.vendor.google.util.IabHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConsumeFinishedListener;
import unnamed.ConsumeProductQueryCallback;
import unnamed.IabPurchaseListener;
import unnamed.IabSetupListener;
import unnamed.InitStampCallback;
import unnamed.QueryInventoryListener;
import unnamed.SkuAvailabilityListener;

/**
 * The store's side of the device's in-app billing service, reached through IabHelper.
 */
public class BillingVendorManager {

    private static final String TAG = BillingVendorManager.class.getName();
    /**
     * Passed to launchPurchaseFlow; the activity's result comes back through handleActivityResult
     * with this code.
     */
    private static final int PURCHASE_REQUEST_CODE = 10001;

    private static BillingVendorManager instance;

    /**
     * Null before startSetup and after dispose; queryPurchasableProduct, queryInventory and
     * handleActivityResult test for that, while purchase and consume expect it set.
     */
    private IabHelper helper;
    private String publicKey;

    public interface IABInitCallback {
        void onSuccess();

        void onFailedToRequest(int code, String message);
    }

    public interface IABConsumeCallback {
        void onFailed(Constants.ErrorCode errorCode);

        void onSuccess();
    }

    public interface IABPurchaseCallback {
        void onFailed(Constants.ErrorCode errorCode);

        void onSuccess(VendorPurchase purchase);
    }

    public interface IABQueryInventoryCallback {
        void onResult(List<VendorPurchase> purchases);
    }

    /** A null error code means the product can be bought. */
    public interface IABPurchasableProductCallback {
        void onResult(Constants.ErrorCode errorCode);
    }

    public interface IABMultiConsumeCallback {
        void onResult(List purchases, List<Integer> results);
    }

    /**
     * Synchronized so two threads calling at once can't each create an instance.
     */
    public static synchronized BillingVendorManager getInstance() {
        if (instance == null) {
            instance = new BillingVendorManager();
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    public static void setPublicKey(BillingVendorManager manager, String publicKey) {
        manager.publicKey = publicKey;
    }

    /**
     * Builds the helper with the key stored at this moment, so a later setPublicKey does not reach
     * it.
     */
    public static void startSetup(BillingVendorManager manager, Context context, IABInitCallback callback) {
        manager.helper = new IabHelper(context, manager.publicKey);
        manager.helper.startSetup(new IabSetupListener(manager, callback));
    }

    public static void consume(BillingVendorManager manager, VendorPurchase purchase, IABConsumeCallback callback) {
        manager.helper.consumeAsync(purchase.getPurchase(), new ConsumeFinishedListener(manager, callback));
    }

    /** Gets the billing key from the stamp server, then sets up the billing service. */
    public void initializeIAB(Context context, String clientId, IABInitCallback callback) {
        EnterRequest.request(clientId, new InitStampCallback(this, callback, context));
    }

    public void queryPurchasableProduct(String sku, IABPurchasableProductCallback callback) {
        if (helper == null) {
            callback.onResult(Constants.ErrorCode.BillingIabNotInitializedError);
            return;
        }
        // true also asks for product details; only the one sku is queried, and the listener gets
        // that sku to judge availability.
        helper.queryInventoryAsync(true, Collections.singletonList(sku),
                new SkuAvailabilityListener(this, callback, sku));
    }

    public void purchase(Activity activity, String sku, String payload, IABPurchaseCallback callback) {
        helper.launchPurchaseFlow(activity, sku, PURCHASE_REQUEST_CODE,
                new IabPurchaseListener(this, callback), payload);
    }

    public void queryInventory(IABQueryInventoryCallback callback) {
        if (helper == null) {
            // Answers an empty list, not null, at once on the caller's thread when setup hasn't
            // run.
            callback.onResult(new ArrayList<VendorPurchase>());
            return;
        }
        helper.queryInventoryAsync(new QueryInventoryListener(this, callback));
    }

    /** Consumes the owned purchase of a product; the callback may be null. */
    public void consumeProduct(String sku, IABConsumeCallback callback) {
        queryInventory(new ConsumeProductQueryCallback(this, callback, sku));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False when there is no helper, telling the caller the result was not handled here.
        return helper != null && helper.handleActivityResult(requestCode, resultCode, data);
    }

    public void dispose() {
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
    }
}
