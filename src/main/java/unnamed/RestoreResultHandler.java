/*
 * Adapts RestoreResultListener to the caller's Billing.RestoreCallback by passing the restored
 * transactions straight through; the callback must be non-null, because it is called without a
 * check.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;

import java.util.List;

public final class RestoreResultHandler
        implements RestoreResultListener
{
    final Billing.RestoreCallback callback;

    public RestoreResultHandler(Billing.RestoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRestored(List<Transaction> transactions)
    {
        callback.onRestored(transactions);
    }
}
