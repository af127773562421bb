/*
 * Continues a login after its network request finishes. On error code 0 it requests user info with
 * a UserInfoListener built from this object; otherwise it reports the failure.
 */
package unnamed;

import android.content.Context;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;

public class NexonNetLoginResultListener implements NXNetRequestListener{

    public NexonNetLoginResultListener(NXNexonNet net, Context context, NXAuthListener listener){
        this.net = net;
        this.context = context;
        this.listener = listener;
    }

    final NXNexonNet net;
    final Context context;
    final NXAuthListener listener;

    @Override
    public void onComplete(final NXNetResult result){
        // Failure codes are converted by NXNetRequest.getNXNetErrorCode before reaching the
        // listener. The listener is called without a null check and with no bundle, so it must be
        // non-null.
        if(result.error_code == 0)
            NXNexonNet.requestUserInfo(this.net, this.context, new UserInfoListener(this));
        else
            this.listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
    }
}
