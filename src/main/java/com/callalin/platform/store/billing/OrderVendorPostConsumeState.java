/*
 * A transaction-flow step that only logs and moves the flow to DeliveryState.
 */
package com.callalin.platform.store.billing;

import unnamed.DeliveryState;
import unnamed.FlowState;
import unnamed.TransactionFlow;

/**
 * After both consumes the item waits for delivery.
 */
public class OrderVendorPostConsumeState extends FlowState {
    private static final String TAG = OrderVendorPostConsumeState.class.getName();

    @Override
    protected void execute(TransactionFlow flow) {
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "]");
        // The state changes synchronously, without any request.
        flow.setState(new DeliveryState());
    }
}
