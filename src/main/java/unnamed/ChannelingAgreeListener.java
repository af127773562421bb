package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Agree button of the channeling dialog: opens the channeling page, where the member agrees.
 */
class ChannelingAgreeListener implements DialogInterface.OnClickListener {
    final LoginSelectResultHandler handler;
    final String channelingUrl;

    ChannelingAgreeListener(LoginSelectResultHandler handler, String channelingUrl) {
        this.handler = handler;
        this.channelingUrl = channelingUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.poster.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.channelingUrl)));
    }
}
