/*
 * Adapts the billing setup outcome to the store's initialize callback: success reports a null
 * error, and failure marks the store uninitialized and reports the numeric and message codes.
 */
package unnamed;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.vendor.BillingVendorManager.IABInitCallback;

public final class NexonStoreInitCallback implements IABInitCallback {
    final NexonStore.InitializeCallback callback;

    public NexonStoreInitCallback(NexonStore.InitializeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onInitialized(null);
        }
    }

    @Override
    public void onFailedToRequest(int numCode, String msgCode) {
        // The flag is cleared even when no callback was given, and msgCode fills both message
        // slots of the error.
        NexonStore.setInitialized(false);
        if (callback != null) {
            callback.onInitialized(new NexonStore.Error(numCode, msgCode, msgCode));
        }
    }
}
