/*
 * Handles the server finish reply. Success marks the transaction Finished and idles the flow; an
 * error is stored on the transaction and the flow goes through FailedState.
 */
package unnamed;

import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;

import org.json.JSONObject;

class FinishResponseCallback
        implements StampApiRequest.Callback
{
    final FinishState owner;
    private TransactionFlow flow;

    public FinishResponseCallback(FinishState owner, TransactionFlow flow) {
        this.owner = owner;
        this.flow = flow;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        // IdleState is a checkpoint, so the completion listener fires after this step.
        this.flow.getTransaction().setState(Transaction.State.Finished);

        this.flow.setState(new IdleState());
    }

    @Override
    public void onError(StampApiError error)
    {
        this.flow.getTransaction().setStampApiError(error);

        this.flow.setState(new FailedState());
    }
}
