/*
 * Restore counterpart of PaymentInitCallback, run once the store library has finished
 * initializing. On success it asks the billing library to restore purchases for storeId, and the
 * supplied RestoreCallback reports them. On failure it logs the error and sends the listener a
 * BillingRestore result carrying the error's code, message and description.
 */
package unnamed;

import com.callalin.platform.store.NexonStore.Error;
import com.callalin.platform.store.NexonStore.InitializeCallback;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Billing.RestoreCallback;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyBillingResult;
import kr.co.callalin.toy.listener.NPListener;

public class RestoreInitCallback implements InitializeCallback {

    final NPAccount account;

    final String storeId;

    /**
     * Receives the restored transactions; it is used only when initialization succeeds.
     */
    final RestoreCallback callback;

    final NPListener listener;

    public RestoreInitCallback(NPAccount account, String storeId, RestoreCallback callback, NPListener listener) {
        super();
        this.account = account;
        this.storeId = storeId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onInitialized(Error error) {
        // A null error means initialization succeeded.
        if (error == null) {
            // 초기화가 성공한 경우, 영수증조회 요청을 한다.
            Billing.restore(storeId, callback);
        } else {

            // The error is added to the log line through its toString.
            NXLog.debug("NexonStore initialize failed error:" + error);
            NXToyBillingResult result = new NXToyBillingResult(error.code,
                    error.message, error.description, NXToyRequestType.BillingRestore.getCode());
            // With a null listener the initialization failure goes unreported.
            if (listener != null)
                listener.onResult(result);

        }
    }

}
