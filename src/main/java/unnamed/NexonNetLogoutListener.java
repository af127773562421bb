/*
 * Finishes a logout by logging the result, removing the stored session and reporting success to
 * the auth listener.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.mdev.log.NXLog;

public class NexonNetLogoutListener implements NXNetRequestListener {

    public NexonNetLogoutListener(NXNexonNet net, NXNetSessionManager sessionManager, NXAuthListener listener){
        this.net = net;
        this.sessionManager = sessionManager;
        this.listener = listener;
    }

    final NXNexonNet net;
    final NXNetSessionManager sessionManager;
    final NXAuthListener listener;

    @Override
    public void onComplete(final NXNetResult result){
        NXLog.debug("NXMP SDK : Nexon.net Logout Result : " + result.toString());
        // The session is removed and code 0 reported whatever the result's error code, so a failed
        // logout request still clears the local session.
        this.sessionManager.remove();

        // With a null listener, only the session removal takes effect.
        if (this.listener != null)
            this.listener.onResult(0, "", null);
    }

}
