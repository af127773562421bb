package com.callalin.platform.store.billing;

import android.app.Activity;
import android.content.Intent;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.internal.LoadingProgressBar;

import java.util.List;

import org.json.JSONObject;

import unnamed.FinishResultHandler;
import unnamed.PaymentResultHandler;
import unnamed.RestoreHelper;
import unnamed.RestoreResultHandler;
import unnamed.StampVerifier;
import unnamed.TransactionFlow;

/**
 * The store's billing operations: buy, restore, finish and verify.
 */
public class Billing {

    public interface PaymentCallback {
        void onPaymentCompleted(Transaction transaction);
    }

    public interface FinishCallback {
        void onFinished(Transaction transaction);
    }

    public interface RestoreCallback {
        void onRestored(List<Transaction> transactions);
    }

    public interface VerifyCallback {
        void onVerified(Error error);
    }

    /**
     * Buys a product. The developer payload names the store user the stamp is issued to (the
     * same id restore takes); the extras go to the server as game meta.
     */
    public static void requestPayment(String productId, String developerPayload, JSONObject extras,
                                      Activity activity, PaymentCallback callback) {
        LoadingProgressBar.show(activity);
        Transaction transaction = new Transaction(Transaction.State.Initialized, productId, null,
                developerPayload, null, null, null, extras == null ? null : extras.toString());
        TransactionFlow flow = new TransactionFlow(transaction);
        flow.setActivity(activity);
        flow.start(new PaymentResultHandler(callback));
    }

    public static void restore(String storeId, RestoreCallback callback) {
        RestoreHelper.restore(storeId, new RestoreResultHandler(callback));
    }

    /**
     * Finishes a delivered transaction by its stamp token.
     */
    public static void finish(String stampToken, FinishCallback callback) {
        Transaction transaction = new Transaction(Transaction.State.Verified, null, null, null,
                stampToken, null, null, null);
        new TransactionFlow(transaction).start(new FinishResultHandler(callback));
    }

    /**
     * Checks a stamp token as the game server would (a debug aid).
     */
    public static void verify(String stampToken, String productId, VerifyCallback callback) {
        BreakPoint.checkContinue("Verify", true, new StampVerifier(stampToken, productId, callback));
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        BillingVendorManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
