/*
 * Converts a completed payment transaction into a billing result through the account, copies the
 * transaction's error into it when there is one, tags it BillingPayment and hands it to the
 * listener.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing.PaymentCallback;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.Transaction;

import java.util.Arrays;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PaymentCompletionListener implements PaymentCallback {

    final NPAccount account;

    final NPListener listener;

    public PaymentCompletionListener(NPAccount account, NPListener listener) {
        super();
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onPaymentCompleted(Transaction transaction) {

        // The single transaction is wrapped in a list because toBillingResult takes a list.
        NXToyResult result = NPAccount.toBillingResult(account, Arrays.asList(transaction));

        // 과금에 실패한 경우.
        Error error = transaction.getError();
        // getError is called on the transaction without a null check, so a transaction must be
        // present. When it has no error, the result keeps the error fields that toBillingResult
        // set.
        if (null != error) {
            result.errorCode = error.getCode();
            result.errorText = error.getMessage();
            result.errorDetail = error.getDescription();
        }

        // Set after the error copy, and it replaces any tag that toBillingResult may have set.
        result.requestTag = NXToyRequestType.BillingPayment.getCode();

        // With a null listener the result is simply dropped.
        if (listener != null)
            listener.onResult(result);
    }

}
