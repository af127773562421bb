/*
 * Runs when the login dialog closes and uses the stored result on NXNexonNet to decide between
 * continuing to a token request and reporting the result. On error code 0 it shows the progress
 * dialog, saves the ticket from the result bundle and requests an access token. It passes itself
 * into NexonNetTokenRequestListener so that listener can reach the net, activity and auth
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.mdev.log.NXLog;

public class NexonNetLoginDismissListener implements DialogInterface.OnDismissListener {
    final NXNexonNet net;
    final Activity activity;
    final NXAuthListener listener;

    public NexonNetLoginDismissListener(final NXNexonNet net, final Activity activity, final NXAuthListener listener) {
        this.net = net;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        NXLog.debug("NXMP SDK : Nexon.net Login Dialog onDismiss");
        if (NXNexonNet.getResult(this.net).errorCode == 0) {
            NXNexonNet.getProgressDialog(this.net).show();
            // A missing ticket becomes an empty string rather than null.
            final String ticket = NXNexonNet.getResult(this.net).bundle.getString("ticket", "");
            NXNexonNet.setTicket(ticket);
            NXNexonNet.requestAccessToken(this.net, this.activity, new NexonNetTokenRequestListener(this));
            return;
        }
        // A non-zero code goes to the listener with the stored detail and bundle; with no listener
        // nothing happens.
        if (this.listener != null) {
            this.listener.onResult(NXNexonNet.getResult(this.net).errorCode, NXNexonNet.getResult(this.net).errorDetail, NXNexonNet.getResult(this.net).bundle);
        }
    }
}
