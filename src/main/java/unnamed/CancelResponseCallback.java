/*
 * Handles the server reply to a cancel request. Success marks the transaction Canceled and idles
 * the flow; an error is stored on the transaction and routes the flow through FailedState.
 */
package unnamed;

import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;

import org.json.JSONObject;

class CancelResponseCallback
        implements StampApiRequest.Callback
{
    final CancelState owner;
    final Transaction transaction;
    final TransactionFlow flow;

    CancelResponseCallback(CancelState owner, Transaction transaction, TransactionFlow flow) {
        this.owner = owner;
        this.transaction = transaction;
        this.flow = flow;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        this.transaction.setState(Transaction.State.Canceled);

        this.flow.setState(new IdleState());
    }

    @Override
    public void onError(StampApiError error)
    {
        this.transaction.setStampApiError(error);

        // FailedState overwrites the transaction state with Failed and then moves the flow on to
        // IdleState.
        this.flow.setState(new FailedState());
    }
}
