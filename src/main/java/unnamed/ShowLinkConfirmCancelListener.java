/*
 * Negative-button listener for the link confirmation alert. Its empty click leaves closing the
 * alert to the platform.
 */
package unnamed;

import android.content.DialogInterface;

class ShowLinkConfirmCancelListener implements DialogInterface.OnClickListener {
    final ShowLinkConfirmRunnable owner;
    ShowLinkConfirmCancelListener(ShowLinkConfirmRunnable owner) { this.owner = owner; }

    public void onClick(DialogInterface dialog, int which) {}
}
