/*
 * Sends a cancel request for the transaction's stamp id with a fixed user-cancel reason, and lets
 * CancelResponseCallback choose the next state.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.CancelRequest;

class CancelState extends FlowState
{
    private static final String TAG = CancelState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "]");
        CancelRequest.request(transaction.getStampId(), "user_cancel", "canceled by user", new CancelResponseCallback(this, transaction, flow));
    }
}
