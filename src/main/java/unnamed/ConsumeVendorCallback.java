/*
 * Receives the vendor consume result in the pre-consume step. Failure logs the code and message,
 * records an Error built from the code and fails the flow; success moves on to the server consume
 * in ConsumeState.
 */
package unnamed;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.OrderVendorPreConsumeState;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

public class ConsumeVendorCallback
        implements BillingVendorManager.IABConsumeCallback
{
    final OrderVendorPreConsumeState state;
    final TransactionFlow flow;
    final Transaction transaction;

    public ConsumeVendorCallback(OrderVendorPreConsumeState state, TransactionFlow flow, Transaction transaction) {
        this.state = state;
        this.flow = flow;
        this.transaction = transaction;
    }

    @Override
    public void onFailed(Constants.ErrorCode errorCode)
    {
        // Logs under OrderVendorPreConsumeState's tag, so these lines appear with that state's own
        // output.
        Logger.d(OrderVendorPreConsumeState.getLogTag(), "[Billing#" + this.flow.getFlowId() + "] Vendor consume failure - errorCode:" + errorCode.getValue() + ", errorMsg:" + errorCode.getMessage());
        this.transaction.setError(Error.fromErrorCode(errorCode));
        this.flow.setState(new FailedState());
    }

    @Override
    public void onSuccess()
    {
        // The vendor consume succeeded, so the server consume runs next.
        this.flow.setState(new ConsumeState());
    }
}
