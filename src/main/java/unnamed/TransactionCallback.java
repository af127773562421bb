/*
 * Completion listener that receives the transaction when a flow reaches a checkpoint.
 */
package unnamed;

import com.callalin.platform.store.billing.Transaction;

public abstract interface TransactionCallback
{
    public abstract void handle(Transaction transaction);
}
