/*
 * Resumes a TransactionFlow after its breakpoint: a null error runs the pending state, and a
 * non-null error aborts the flow to IdleState.
 */
package unnamed;

import com.callalin.platform.store.billing.Error;

class BreakPointCallback
        implements ErrorCallback
{
    final TransactionFlow owner;
    final TransactionFlow flow;

    BreakPointCallback(TransactionFlow owner, TransactionFlow flow) {
        this.owner = owner;
        this.flow = flow;
    }

    @Override
    public void handleError(Error error)
    {
        // Assigning the field directly, rather than through setState, skips a second breakpoint
        // for the abort.
        if (error != null) {
            this.flow.transaction.setError(error);
            this.flow.state = new IdleState();
        }

        this.owner.runCurrentState();

        if ((this.owner.isCheckpointState(this.flow.state)) &&
                (this.flow.completionListener != null)) {
            this.flow.completionListener.handle(this.flow.transaction);
            // Cleared so the listener is called only once per start, even if later steps reach a
            // checkpoint again.
            this.flow.completionListener = null;
        }
    }
}
