/*
 * Handles the reply used by OrderRefreshTokenState, the step that TransactionFlow.start picks for
 * a Consumed transaction. Like the consume reply, it stores the stamp token and the first product
 * id, keeps the state Consumed and moves to OrderVendorPostConsumeState; an error fails the flow.
 */
package unnamed;

import com.callalin.platform.store.billing.OrderRefreshTokenState;
import com.callalin.platform.store.billing.OrderVendorPostConsumeState;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefreshTokenResponseCallback
        implements StampApiRequest.Callback
{
    private TransactionFlow flow;
    final OrderRefreshTokenState state;

    public RefreshTokenResponseCallback(OrderRefreshTokenState state, TransactionFlow flow) {
        this.state = state;
        this.flow = flow;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        Transaction transaction = this.flow.getTransaction();
        String stampToken = response.optString("stamp_token");
        // Only the first entry of the product_id array is used; a missing or non-array value
        // leaves productId null and fails the assertion below.
        JSONArray productIdsArray = response.optJSONArray("product_id");
        String productId = null;
        if (productIdsArray != null) {
            productId = productIdsArray.optString(0);
        }

        Assert.assertNotNull("purchaseToken shouldn't be null", stampToken);
        Assert.assertNotNull("productId shouldn't be null", productId);

        transaction.setStampToken(stampToken);
        transaction.setProductId(productId);
        // Setting Consumed again lets a resumed flow continue exactly as it would after a fresh
        // consume.
        transaction.setState(Transaction.State.Consumed);

        this.flow.setState(new OrderVendorPostConsumeState());
    }

    @Override
    public void onError(StampApiError error)
    {
        this.flow.getTransaction().setStampApiError(error);

        this.flow.setState(new FailedState());
    }
}
