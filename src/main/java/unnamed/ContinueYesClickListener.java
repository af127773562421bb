/*
 * Handles YES on the continue dialog by calling the dialog's callback with a null error, which the
 * callbacks here treat as permission to proceed.
 */
package unnamed;

import android.content.DialogInterface;

class ContinueYesClickListener
        implements DialogInterface.OnClickListener
{
    final ContinueDialogRunnable owner;

    ContinueYesClickListener(ContinueDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (this.owner.callback != null) {
            this.owner.callback.handleError(null);
        }
    }
}
