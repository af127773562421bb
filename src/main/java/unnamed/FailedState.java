/*
 * Sets the transaction state to Failed and hands the flow to IdleState, the checkpoint at which
 * the completion listener is notified.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;

class FailedState extends FlowState
{
    private static final String TAG = FailedState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "]");

        transaction.setState(Transaction.State.Failed);

        flow.setState(new IdleState());
    }
}
