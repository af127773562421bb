/*
 * Handles the server response that comes before vendor billing setup. On success it reads
 * "public_key_data" from the JSON and stores it on the manager with setPublicKey, and only then
 * starts setup with the same init callback, so setup runs after the key is set. On error it
 * forwards the API error's code and message to onFailedToRequest, and setup never starts.
 */
package unnamed;

import android.content.Context;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.api.StampApiError;
import com.callalin.platform.store.billing.api.StampApiRequest;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import org.json.JSONObject;

public class InitStampCallback implements StampApiRequest.Callback {
    final BillingVendorManager manager;
    final BillingVendorManager.IABInitCallback callback;
    final Context context;

    public InitStampCallback(BillingVendorManager manager, BillingVendorManager.IABInitCallback callback,
                             Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(StampApiError error) {
        Logger.d(BillingVendorManager.getTag(), "[initialize failed]:" + error);
        this.callback.onFailedToRequest(error.getCode(), error.getMessage());
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.d(BillingVendorManager.getTag(), "enter onResponse : " + response.toString());

        // optString does not throw when the field is missing, so setup still proceeds without a
        // key in the response.
        String publicKey = response.optString("public_key_data");
        BillingVendorManager.setPublicKey(this.manager, publicKey);

        BillingVendorManager.startSetup(this.manager, this.context, this.callback);
    }
}
