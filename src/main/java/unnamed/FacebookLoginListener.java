/*
 * Turns the result of an SNS login into a GetNpsnWithFB server request. On success it reads KEY_ID
 * and KEY_ACCESSTOKEN from the bundle and creates the request through the manager's session
 * manager. It attaches a FacebookNpsnResultListener, which forwards the server reply to this
 * object's NPListener, and then sends the request. On failure it reports an NXToyNpsnResult
 * without contacting the server.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.listener.NPListener;

public class FacebookLoginListener implements NXAuthListener {
    final NXToyAuthManager manager;
    final NPListener listener;

    public FacebookLoginListener(NXToyAuthManager manager, NPListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, final Bundle bundle) {
        if(errorCode == 0) {
            NXToyGetNpsnRequest request = (NXToyGetNpsnRequest)NXToyRequestUtil.create(NXToyRequestType.GetNpsnWithFB, NXToyAuthManager.getSessionManager(this.manager));
            request.setListener(new FacebookNpsnResultListener(this));
            request.set(bundle.getString("KEY_ID"), bundle.getString("KEY_ACCESSTOKEN"), 101);
            this.manager.sendRequest(request);
        } else {
            // Code 90503 only adds two debug log lines with the app-id or hash-key message. It
            // still falls through to the same login-failed result as any other code.
            if(errorCode == 90503) {
                NXLog.debug("errorCode : 90503");
                NXLog.debug("errorText : " + NXToyAuthManager.getContext(this.manager).getString(R.string.npres_fbappid_or_hashkey_invalid));
            }

            NXToyNpsnResult result = new NXToyNpsnResult(errorCode, NXToyAuthManager.getContext(this.manager).getString(R.string.npres_loginfailed), errorDetail, NXToyRequestType.GetNpsnWithFB.getCode());
            this.listener.onResult(result);
        }

    }
}
