/*
 * A transaction-flow step that sends a consume request for the transaction's stamp id and hands
 * the reply to RefreshTokenResponseCallback.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.api.ConsumeRequest;

import unnamed.FlowState;
import unnamed.RefreshTokenResponseCallback;
import unnamed.TransactionFlow;

/**
 * A restored, consumed stamp gets a fresh stamp token by a restore consume.
 */
public class OrderRefreshTokenState extends FlowState {
    private static final String TAG = OrderRefreshTokenState.class.getName();

    @Override
    protected void execute(TransactionFlow flow) {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "] Attempt to refresh stamp token");
        // execute sets no next state itself; RefreshTokenResponseCallback gets this state and the
        // flow.
        ConsumeRequest.request(transaction.getStampId(), true, new RefreshTokenResponseCallback(this, flow));
    }
}
