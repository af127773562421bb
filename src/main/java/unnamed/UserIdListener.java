/*
 * Handles the user-id request result. It first dismisses the progress dialog of NXNexonNet. On
 * success it records the user id and user number on the session and gives the auth listener the
 * result's code and description, plus a bundle with the user number and the session's access
 * token. On failure it removes the stored session through NXNetSessionManager and reports the
 * mapped error code with no bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetUserIdResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.mdev.log.NXLog;

public class UserIdListener implements NXNetRequestListener{
    final NXAuthListener authListener;
    final Context context;
    final NXNexonNet nexonNet;
    final NXNetSession session;

    public UserIdListener(NXNexonNet nexonNet, NXNetSession session, NXAuthListener authListener, Context context){
        this.nexonNet = nexonNet;
        this.session = session;
        this.authListener = authListener;
        this.context = context;
    }

    @Override
    public void onComplete(NXNetResult result){
        // The dialog is dismissed before any branching, so the progress UI closes whatever the
        // outcome.
        NXNexonNet.getProgressDialog(nexonNet).dismiss();
        // get id
        NXLog.debug("NXMP SDK : Nexon.Net Get User Id : " + result.toString());

        if(result.error_code == 0){
            NXNetGetUserIdResult getUserIdResult = (NXNetGetUserIdResult)result;

            this.session.setUserId(getUserIdResult.user_id);
            this.session.setUserNo(getUserIdResult.user_no);

            if(authListener != null){
                Bundle authInfo = new Bundle();
                // KEY_ID carries the user number; user_id is kept only on the session.
                authInfo.putString("KEY_ID", this.session.getUserNo());
                authInfo.putString("KEY_ACCESSTOKEN", this.session.getAccessToken());

                authListener.onResult(result.error_code, result.error_description, authInfo);
            }
        }else{
            // The stored session is removed on any failure before the listener is told, even when
            // there is no listener.
            NXNetSessionManager.getInstance(this.context).remove();
            if(authListener != null) authListener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
        }
    }

}
