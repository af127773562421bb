/*
 * Completion listener for a finish flow. It hides the loading progress bar in every case, then
 * passes the transaction to the caller's FinishCallback when one was given.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.internal.LoadingProgressBar;

public final class FinishResultHandler
        implements TransactionCallback
{
    final Billing.FinishCallback callback;

    public FinishResultHandler(Billing.FinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(Transaction transaction)
    {
        LoadingProgressBar.dismiss();

        if (callback != null)
            callback.onFinished(transaction);
    }
}
