/*
 * Negative-button listener for the channeling alert built by LoginSelectResultHandler; onClick is
 * empty, so the button only closes the dialog, as AlertDialog buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

class ChannelingCancelListener implements DialogInterface.OnClickListener {
    final LoginSelectResultHandler handler;

    ChannelingCancelListener(LoginSelectResultHandler handler) {
        this.handler = handler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
