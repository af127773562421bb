/*
 * Reports a verify request's outcome to the StampVerifier's caller: a successful response passes
 * null to onVerified, and a server error passes the StampApiError itself.
 */
package unnamed;

import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;

import org.json.JSONObject;

class VerifyResponseCallback
        implements StampApiRequest.Callback
{
    final StampVerifier owner;

    VerifyResponseCallback(StampVerifier owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(JSONObject response)
    {
        owner.callback.onVerified(null);
    }

    @Override
    public void onError(StampApiError error)
    {
        owner.callback.onVerified(error);
    }
}
