/*
 * Receives the vendor's purchasability check for the order. A null error code moves the flow to
 * IssueState; any other code becomes the transaction's error and the flow fails.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.OrderVendorCheckState;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

public class PurchasableProductCallback
        implements BillingVendorManager.IABPurchasableProductCallback
{
    final OrderVendorCheckState state;
    final Transaction transaction;
    final TransactionFlow flow;

    public PurchasableProductCallback(OrderVendorCheckState state, Transaction transaction, TransactionFlow flow) {
        this.state = state;
        this.transaction = transaction;
        this.flow = flow;
    }

    @Override
    public void onResult(Constants.ErrorCode errorCode)
    {
        // Null here signals success, not a missing result.
        if (errorCode != null) {
            this.transaction.setError(Error.fromErrorCode(errorCode));
            this.flow.setState(new FailedState());
        } else {
            this.flow.setState(new IssueState());
        }
    }
}
