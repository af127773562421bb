/*
 * Connects the vendor purchase result to a TransactionFlow's state machine. On failure it records
 * the converted Error on the transaction and moves the flow to CancelState if the user cancelled,
 * or to FailedState for any other code. On success it copies the SKU, developer payload and
 * purchase data into the transaction, marks it VendorPurchased, and advances the flow to
 * PurchaseState.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.OrderVendorPurchaseState;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.billing.vendor.VendorPurchase;

public class VendorPurchaseHandler implements BillingVendorManager.IABPurchaseCallback {

    final OrderVendorPurchaseState purchaseState;
    final TransactionFlow processor;
    final Transaction transaction;

    public VendorPurchaseHandler(OrderVendorPurchaseState state,
                                 TransactionFlow processor, Transaction transaction) {
        purchaseState = state;
        this.processor = processor;
        this.transaction = transaction;
    }

    @Override
    public void onFailed(Constants.ErrorCode result) {
        Logger.d(OrderVendorPurchaseState.getLogTag(), "[Billing#" + processor.getFlowId() + "] Vendor purchase failure");
        // The error is stored before the state change, so the Cancel or Failed state can find it
        // on the transaction.
        this.transaction.setError(Error.fromErrorCode(result));

        if (result == Constants.ErrorCode.BillingVendorPurchaseUserCancel) {
            processor.setState(new CancelState());
        } else {
            processor.setState(new FailedState());
        }
    }

    @Override
    public void onSuccess(VendorPurchase payment) {
        Logger.d(OrderVendorPurchaseState.getLogTag(), "[Billing#" + processor.getFlowId() + "] Vendor purchase success");
        // The transaction is filled in before setState, so PurchaseState finds the vendor's SKU,
        // payload and purchase data already in place.
        transaction.setProductId(payment.getSku());
        transaction.setPayload(payment.getDeveloperPayload());
        transaction.setPurchaseData(payment.getPurchaseData());

        transaction.setState(Transaction.State.VendorPurchased);
        processor.setState(new PurchaseState());
    }
}
