/*
 * Second step of a payment, run once the store library has finished initializing. On success it
 * starts the payment with the product ID, developer payload, extras and activity captured earlier,
 * and the supplied PaymentCallback reports the outcome. On failure no payment is attempted, and
 * the listener instead gets a billing result built from the initialization error and tagged
 * BillingPayment.
 */
package unnamed;

import android.app.Activity;

import com.callalin.platform.store.NexonStore.Error;
import com.callalin.platform.store.NexonStore.InitializeCallback;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Billing.PaymentCallback;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyBillingResult;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONObject;

public class PaymentInitCallback implements InitializeCallback {

    final NPAccount account;

    final String productId;

    final String developerPayload;

    final JSONObject extras;

    final Activity activity;

    /**
     * Receives the payment outcome; it is used only when initialization succeeds.
     */
    final PaymentCallback callback;

    /**
     * Used only on the initialization-failure path; payment results go to the callback instead.
     */
    final NPListener listener;

    public PaymentInitCallback(NPAccount account, String productId, String developerPayload, JSONObject extras, Activity activity, PaymentCallback callback, NPListener listener) {
        super();
        this.account = account;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.extras = extras;
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onInitialized(Error error) {
        // A null error means initialization succeeded.
        if (error == null) {
            // 초기화가 성공한 경우, 과금 요청.
            Billing.requestPayment(productId, developerPayload, extras, activity, callback);
        }
        // 결제 라이브러리 초기화가 실패한 경우
        else {
            // The error's code, message and description map directly onto the result's code, text
            // and detail.
            NXToyBillingResult result = new NXToyBillingResult(error.code,
                    error.message, error.description, NXToyRequestType.BillingPayment.getCode());
            // With a null listener the initialization failure goes unreported.
            if (listener != null)
                listener.onResult(result);
        }
    }

}
