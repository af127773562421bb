/*
 * A transaction-flow step that asks the billing vendor about the transaction's product. It hands
 * the answer, asynchronously, to a callback that holds this state, the transaction and the flow.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import unnamed.FlowState;
import unnamed.PurchasableProductCallback;
import unnamed.TransactionFlow;

/**
 * Asks the billing vendor whether the product can be bought; the stamp is issued next.
 */
public class OrderVendorCheckState extends FlowState {
    private static final String TAG = OrderVendorCheckState.class.getName();

    @Override
    protected void execute(TransactionFlow flow) {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "] Attempt to check vendor product");
        // execute sets no next state; the decision is left to PurchasableProductCallback.
        BillingVendorManager.getInstance().queryPurchasableProduct(transaction.getProductId(),
                new PurchasableProductCallback(this, transaction, flow));
    }
}
