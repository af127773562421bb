/*
 * A transaction-flow step that asks the billing vendor to consume the transaction's product.
 * ConsumeVendorCallback, given this state, the flow and the transaction, decides what follows.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import unnamed.ConsumeVendorCallback;
import unnamed.FlowState;
import unnamed.TransactionFlow;

/**
 * Consumes the bought product at the billing vendor before the server consume.
 */
public class OrderVendorPreConsumeState extends FlowState {
    private static final String TAG = OrderVendorPreConsumeState.class.getName();

    /**
     * Static, so callback classes outside this state can log under its tag.
     */
    public static String getLogTag() {
        return TAG;
    }

    @Override
    protected void execute(TransactionFlow flow) {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "] Attempt to vendor consume");
        // Only the product id goes to the vendor here; the transaction travels to the callback.
        BillingVendorManager.getInstance().consumeProduct(transaction.getProductId(),
                new ConsumeVendorCallback(this, flow, transaction));
    }
}
