/*
 * Marks the transaction PaymentCompleted and stops there without a server call. It logs the
 * delivery steps that the game and its server must carry out with the token.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.Transaction;

public class DeliveryState extends FlowState
{
    private static final String TAG = DeliveryState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Transaction transaction = flow.getTransaction();
        Logger.d(TAG,
                "[Billing#" + flow.getFlowId() + "] Waiting to Delivery - " + transaction);
        // DeliveryState is a checkpoint, so after this step the completion listener receives the
        // transaction.
        transaction.setState(Transaction.State.PaymentCompleted);

        Logger.d(TAG, " Game must process below.");
        Logger.d(TAG, "1. Game        >>>  Game Server  - Request delivery item with Token");
        Logger.d(TAG, "2. Game Server >>>  Stamp Server - Validate item with Token");
        Logger.d(TAG, "3. Game Server                   - Delivery item");
        Logger.d(TAG, "4. Game Server >>>  Game         - Response delivery item with Token");
    }
}
