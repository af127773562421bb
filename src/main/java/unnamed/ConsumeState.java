/*
 * Asks the server to consume the transaction's stamp id, with false as the second argument, and
 * hands the outcome to ConsumeResponseCallback.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.ConsumeRequest;

class ConsumeState extends FlowState
{
    private static final String TAG = ConsumeState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "] Attempt to server consume");
        ConsumeRequest.request(transaction.getStampId(), false, new ConsumeResponseCallback(this, flow));
    }
}
