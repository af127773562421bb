/*
 * Handles the server issue reply. It stores the returned stamp id and payload, marks the
 * transaction Issued and advances to OrderVendorPurchaseState; an error is stored and the flow
 * fails.
 */
package unnamed;

import com.callalin.platform.store.billing.OrderVendorPurchaseState;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;

import junit.framework.Assert;

import org.json.JSONObject;

class IssueResponseCallback
        implements StampApiRequest.Callback
{
    final IssueState owner;
    private TransactionFlow flow;

    public IssueResponseCallback(IssueState owner, TransactionFlow flow) {
        this.owner = owner;
        this.flow = flow;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        Transaction transaction = this.flow.getTransaction();
        String stampId = response.optString("stamp_id");
        String payload = response.optString("payload");

        // These assertions reject null values before any transaction field changes.
        Assert.assertNotNull(stampId);
        Assert.assertNotNull(payload);

        transaction.setPayload(payload);
        transaction.setStampId(stampId);
        transaction.setState(Transaction.State.Issued);

        // The vendor purchase starts only after the server has issued a stamp id.
        this.flow.setState(new OrderVendorPurchaseState());
    }

    @Override
    public void onError(StampApiError error)
    {
        this.flow.getTransaction().setStampApiError(error);

        this.flow.setState(new FailedState());
    }
}
