/*
 * Runnable that RestoreHelper.restore posts. When run, it starts the restore by querying owned
 * purchases, with RestoreFallbackCallback set to move on to the server request afterwards.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;

final class RestoreTask implements Runnable {
    final String payload;
    final RestoreResultListener listener;

    RestoreTask(String payload, RestoreResultListener listener) {
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.d(RestoreHelper.TAG, "==================================================");
        Logger.d(RestoreHelper.TAG, "*** Start to Restore ***");

        RestoreHelper.queryOwnedPurchases(new RestoreFallbackCallback(this));
    }
}
