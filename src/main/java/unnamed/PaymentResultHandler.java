/*
 * Completion listener for a payment flow. It hides the loading progress bar only when the
 * transaction carries an error, then forwards the transaction to the caller's PaymentCallback if
 * one is present.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;
import com.callalin.platform.store.internal.LoadingProgressBar;

public final class PaymentResultHandler implements TransactionCallback
{
    final Billing.PaymentCallback callback;

    public PaymentResultHandler(Billing.PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(Transaction transaction)
    {
        if( transaction.getError() != null ) {
            LoadingProgressBar.dismiss();
        }

        if (callback != null)
            callback.onPaymentCompleted(transaction);
    }
}
