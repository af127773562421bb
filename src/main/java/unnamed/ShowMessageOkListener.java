/*
 * Confirm-button listener for the message alert. Its empty click only lets the alert close.
 */
package unnamed;

import android.content.DialogInterface;

class ShowMessageOkListener implements DialogInterface.OnClickListener {
    final ShowMessageRunnable owner;
    ShowMessageOkListener(ShowMessageRunnable owner) { this.owner = owner; }

    public void onClick(DialogInterface dialog, int which) {}
}
