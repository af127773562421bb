/*
 * Handles the server purchase reply. Success stores the stamp id, marks the transaction Purchased
 * and moves to OrderVendorPreConsumeState. For an AlreadyConsumedReceipt or PurchaseCanceled error
 * code, it first asks the vendor to consume the product read from the purchase data; every error
 * is then stored and the flow fails.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.OrderVendorPreConsumeState;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.internal.Utility;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseResponseCallback
        implements StampApiRequest.Callback
{
    final PurchaseState owner;
    private TransactionFlow flow;

    public PurchaseResponseCallback(PurchaseState owner, TransactionFlow flow) {
        this.owner = owner;
        this.flow = flow;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        Transaction transaction = this.flow.getTransaction();
        String stampId = response.optString("stamp_id");

        Assert.assertNotNull("stampId shouldn't be null", stampId);

        transaction.setStampId(stampId);
        transaction.setState(Transaction.State.Purchased);

        this.flow.setState(new OrderVendorPreConsumeState());
    }

    @Override
    public void onError(StampApiError error)
    {
        int errorCode = error.getCode();

        // The log below treats these two codes as an invalid receipt; the vendor item is consumed
        // with a null callback, so that consume's outcome is not checked.
        if ((errorCode == Constants.ErrorCode.AlreadyConsumedReceipt.getValue()) ||
                (errorCode == Constants.ErrorCode.PurchaseCanceled.getValue())) {
            Transaction transaction = this.flow.getTransaction();

            String productId = extractProductId(transaction.getPurchaseData());

            BillingVendorManager.getInstance().consumeProduct(productId, null);

            Logger.d(PurchaseState.TAG, "receipt is invalid. force vendor consume completed. productId:" + productId);
        }

        // The error is recorded whether or not the forced consume ran.
        this.flow.getTransaction().setStampApiError(error);
        this.flow.setState(new FailedState());
    }

    /**
     * Base64-decodes the purchase data, parses it as JSON and returns its product_id; a parse
     * failure is printed and yields null.
     */
    private String extractProductId(String base64EncodedPurchaseData)
    {
        String purchaseData = Utility.base64DecodeStr(base64EncodedPurchaseData);
        String productId = null;
        try {
            JSONObject purchaseDataJson = new JSONObject(purchaseData);

            productId = purchaseDataJson.optString("product_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productId;
    }
}
