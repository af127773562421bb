/*
 * Handles a profile-name result on behalf of a NexonNetLoginResultListener, using that owner's
 * listener and context. On success it builds a bundle with the user number as KEY_ID and the
 * profile name, and reports code 0. On failure it removes the stored session through
 * NXNetSessionManager and reports the mapped error code with the server's description. A null
 * owner listener only skips the callback, so the session is still removed on failure.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetProfileNameResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.mdev.log.NXLog;

class UserInfoListener implements NXNetRequestListener {
        final NexonNetLoginResultListener owner;
        
        UserInfoListener(NexonNetLoginResultListener owner) {
            this.owner = owner;
        }
        
        @Override
        public void onComplete(NXNetResult result){
            NXLog.debug("NXMP SDK : Nexon.net UserInfo : " + result.toString());
            
            if(result.error_code == 0){
                // The cast relies on a successful reply to this request being an
                // NXNetGetProfileNameResult.
                NXNetGetProfileNameResult getProfileNameResult = (NXNetGetProfileNameResult) result;
                
                Bundle authInfo = new Bundle();
                authInfo.putString("KEY_ID", getProfileNameResult.user_no);
                authInfo.putString("KEY_PERSON_NAME", getProfileNameResult.profile_name);
                
                if(owner.listener != null)
                    owner.listener.onResult(0, "", authInfo);
            }else{
                NXNetSessionManager.getInstance(owner.context).remove();
                
                if(owner.listener != null)
                    owner.listener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_description, null);
            }
        }
    }
