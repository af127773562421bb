/*
 * Chains the restore replay. When a TransactionFlow hands back a finished transaction, it logs it
 * and calls restoreNext on the same shared queue. That call pops the next entry, or fires the
 * completion once the queue is empty.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;

import java.util.LinkedList;

final class RestoreChainCallback implements TransactionCallback {
    final LinkedList transactions;
    final RestoreCompleteCallback completion;

    RestoreChainCallback(LinkedList transactions, RestoreCompleteCallback completion) {
        this.transactions = transactions;
        this.completion = completion;
    }

    @Override
    public void handle(Transaction transaction) {
        Logger.d(RestoreHelper.TAG, "*** Restored - " + transaction);
        RestoreHelper.restoreNext(this.transactions, completion);
    }
}
