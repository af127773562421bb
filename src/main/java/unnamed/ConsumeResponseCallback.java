/*
 * Processes the server consume reply. It copies the returned stamp token and first product id onto
 * the transaction, marks it Consumed and advances to OrderVendorPostConsumeState; on error it
 * records the error and fails the flow.
 */
package unnamed;

import com.callalin.platform.store.billing.OrderVendorPostConsumeState;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONObject;

class ConsumeResponseCallback
        implements StampApiRequest.Callback
{
    final ConsumeState owner;
    private TransactionFlow flow;

    public ConsumeResponseCallback(ConsumeState owner, TransactionFlow flow) {
        this.owner = owner;
        this.flow = flow;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        Transaction transaction = this.flow.getTransaction();
        String stampToken = response.optString("stamp_token");
        // product_id arrives as an array and only its first element is used; productId stays null
        // when the key is missing or is not an array.
        JSONArray productIdsArray = response.optJSONArray("product_id");
        String productId = null;
        if (productIdsArray != null) {
            productId = productIdsArray.optString(0);
        }

        // Assert throws AssertionFailedError, so a null value stops processing here, before any
        // transaction field is changed.
        Assert.assertNotNull("purchaseToken shouldn't be null", stampToken);
        Assert.assertNotNull("productId shouldn't be null", productId);

        transaction.setStampToken(stampToken);
        transaction.setProductId(productId);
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
