/*
 * Handles the access-token response requested after the login dialog closes. It reads the net,
 * activity and auth listener from the parent dismiss listener.
 */
package unnamed;

import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.mdev.log.NXLog;

class NexonNetTokenRequestListener implements NXNetRequestListener {
    final NexonNetLoginDismissListener parent;

    NexonNetTokenRequestListener(NexonNetLoginDismissListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(final NXNetResult result) {
        NXLog.debug("NXMP SDK : Nexon.net Get AccessToken : " + result.toString());
        // On success the login continues through loginWithNexonNet with the same listener. This
        // method does not dismiss the progress dialog on that path.
        if (result.error_code == 0) {
            NXNexonNet.loginWithNexonNet(this.parent.net, this.parent.activity, this.parent.listener);
            return;
        }
        // On failure the progress dialog is dismissed and the stored session removed. The
        // converted error code then goes to the listener, which is not null-checked here.
        NXNexonNet.getProgressDialog(this.parent.net).dismiss();
        NXNetSessionManager.getInstance(NXNexonNet.getContext(this.parent.net)).remove();
        this.parent.listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
    }
}
