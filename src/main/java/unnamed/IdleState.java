/*
 * Resting state: executing it only logs the flow id, and TransactionFlow treats it as a
 * checkpoint.
 */
package unnamed;

import com.callalin.platform.store.billing.Logger;

class IdleState extends FlowState
{
    private static final String TAG = IdleState.class.getName();

    @Override
    protected void execute(TransactionFlow flow)
    {
        Logger.d(TAG, "[Billing#" + flow.getFlowId() + "]");
    }
}
