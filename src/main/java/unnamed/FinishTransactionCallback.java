/*
 * Turns the outcome of finishing a billing transaction into an NXToyBillingResult tagged
 * BillingFinish and hands it to the listener. The transaction list in the result is always empty,
 * and only an error on the transaction changes the result.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing.FinishCallback;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.Transaction;

import java.util.ArrayList;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyBillingResult;
import kr.co.callalin.toy.listener.NPListener;

public class FinishTransactionCallback implements FinishCallback {

    final NPAccount account;

    final NPListener listener;

    public FinishTransactionCallback(NPAccount account, NPListener listener) {
        super();
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onFinished(Transaction transaction) {
        NXToyBillingResult result = new NXToyBillingResult();
        // Set to an empty list, so listeners receive a list with no transactions rather than a
        // missing one.
        result.result.billingTransactions = new ArrayList<>();

        result.requestTag = NXToyRequestType.BillingFinish.getCode();

        // A null transaction, or one without an error, leaves the error fields at whatever the
        // no-argument constructor set.
        if (transaction != null && transaction.getError() != null) {
            Error error = transaction.getError();
            result.errorCode = error.getCode();
            result.errorText = error.getMessage();
            result.errorDetail = error.getDescription();

        }
        // With a null listener the result is simply dropped.
        if (listener != null)
            listener.onResult(result);
    }

}
