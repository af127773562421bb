/*
 * Handles NO on the continue dialog by reporting a BillingInvalidTransactionStateError to the
 * dialog's callback, which for a BreakPointCallback sends the flow to IdleState with that error.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Error;

class ContinueNoClickListener
        implements DialogInterface.OnClickListener
{
    final ContinueDialogRunnable owner;

    ContinueNoClickListener(ContinueDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (this.owner.callback != null) {
            Error error = Error.fromErrorCode(Constants.ErrorCode.BillingInvalidTransactionStateError);
            this.owner.callback.handleError(error);
        }
    }
}
