/*
 * Converts restored transactions into a billing result through the account, tags it BillingRestore
 * and hands it to the listener. Unlike the payment path, no per-transaction error is copied into
 * the result here.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing.RestoreCallback;
import com.callalin.platform.store.billing.Transaction;

import java.util.List;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class RestoreCompletionListener implements RestoreCallback {

    final NPAccount account;

    final NPListener listener;

    public RestoreCompletionListener(NPAccount account, NPListener listener) {
        super();
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onRestored(List<Transaction> list) {
        // The list is passed on as received, so what an empty or null list produces is decided by
        // toBillingResult.
        NXToyResult result = NPAccount.toBillingResult(account, list);

        result.requestTag = NXToyRequestType.BillingRestore.getCode();
        // With a null listener the restored result is simply dropped.
        if (listener != null)
            listener.onResult(result);
    }
}
