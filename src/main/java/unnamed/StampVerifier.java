/*
 * Verifies a stamp once allowed to proceed. A null error sends a verify request for the stamp and
 * product ids, whose result VerifyResponseCallback reports; a non-null error goes straight to the
 * caller's VerifyCallback.
 */
package unnamed;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.api.VerifyRequest;

public final class StampVerifier
        implements ErrorCallback
{
    final String stampId;
    final String productId;
    final Billing.VerifyCallback callback;

    public StampVerifier(String stampId, String productId, Billing.VerifyCallback callback)
    {
        this.stampId = stampId;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void handleError(Error error)
    {
        if (error == null) {
            VerifyRequest.request(stampId, productId, new VerifyResponseCallback(this));
        } else {
            callback.onVerified(error);
        }
    }
}
