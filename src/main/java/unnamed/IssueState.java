/*
 * Runs the first server step after the vendor check. It fails the flow if the store is not
 * initialized; otherwise it sends an issue request with the user id, product id, client id and
 * meta string, which IssueResponseCallback handles.
 */
package unnamed;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.IssueRequest;

class IssueState extends FlowState
{
    private static final String TAG = IssueState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "] Attempt to issue request");

        // Returning here keeps the issue request from being sent, and FailedState then reports the
        // error.
        if (!NexonStore.isInitialized()) {
            transaction.setError(Error.fromErrorCode(Constants.ErrorCode.BillingIabNotInitializedError));
            flow.setState(new FailedState());
            return;
        }

        IssueRequest.request(transaction.getUserId(),
                transaction.getProductId(),
                NexonStore.getClientId(),
                transaction.getMetaString(), new IssueResponseCallback(this, flow));
    }
}
