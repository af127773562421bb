/*
 * Sends a finish request using the stamp token set on the transaction, and lets
 * FinishResponseCallback choose the next state.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.FinishRequest;

class FinishState extends FlowState
{
    private static final String TAG = FinishState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "]");

        FinishRequest.request(transaction.getStampToken(), new FinishResponseCallback(this, flow));
    }
}
