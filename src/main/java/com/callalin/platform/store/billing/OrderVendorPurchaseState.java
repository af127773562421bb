/*
 * A transaction-flow step that starts the vendor purchase for the transaction's product with the
 * transaction's payload. VendorPurchaseHandler handles the result.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import unnamed.FlowState;
import unnamed.TransactionFlow;
import unnamed.VendorPurchaseHandler;

/**
 * Buys the product at the billing vendor, with the issued stamp's payload.
 */
public class OrderVendorPurchaseState extends FlowState {
    private static final String TAG = OrderVendorPurchaseState.class.getName();

    /**
     * Static, so the purchase handler can log under this state's tag.
     */
    public static String getLogTag() {
        return TAG;
    }

    @Override
    protected void execute(TransactionFlow flow) {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "] Attempt to vendor purchase");
        // Needs the activity set on the flow; Billing.requestPayment sets it, while the finish
        // flow built in Billing.finish does not.
        BillingVendorManager.getInstance().purchase(flow.getActivity(), transaction.getProductId(),
                transaction.getPayload(), new VendorPurchaseHandler(this, flow, transaction));
    }
}
