/*
 * Callback for the end of a server-side restore; error and empty responses deliver an empty list.
 */
package unnamed;

import com.callalin.platform.store.billing.Transaction;

import java.util.List;

public interface RestoreResultListener {
    void onRestored(List<Transaction> restoredTransactions);
}
