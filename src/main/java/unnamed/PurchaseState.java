/*
 * Sends the server purchase request with the transaction's stamp id and vendor purchase data, and
 * lets PurchaseResponseCallback decide the next state.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.PurchaseRequest;

class PurchaseState extends FlowState
{
    /**
     * Package-visible so that PurchaseResponseCallback can log under this tag.
     */
    static final String TAG = PurchaseState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "] Attempt to server purchase");
        PurchaseRequest.request(transaction.getStampId(), transaction.getPurchaseData(), new PurchaseResponseCallback(this, flow));
    }
}
