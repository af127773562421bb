/*
 * Runs once the server-listed transactions have all been replayed. It gives the listener the full
 * original list, not the queue copy that restoreNext emptied along the way.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;

import java.util.LinkedList;

class RestoreFinishCallback implements RestoreCompleteCallback {
    final RestoreStampCallback parent;
    final LinkedList transactions;

    RestoreFinishCallback(RestoreStampCallback parent, LinkedList transactions) {
        this.parent = parent;
        this.transactions = transactions;
    }

    @Override
    public void onComplete() {
        Logger.d(RestoreHelper.TAG, "==================================================");
        this.parent.listener.onRestored(this.transactions);
    }
}
