/*
 * Turns an SNS login result into a GetNpsnWithGPlus server request. On success it reads KEY_ID and
 * KEY_ACCESSTOKEN from the bundle and sets them with the value 103. It attaches a
 * GooglePlusNpsnResultListener, which forwards the server reply to this object's NPListener, and
 * sends the request through the manager.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class GooglePlusLoginListener implements NXAuthListener {
    final NXToyAuthManager manager;
    final NPListener listener;

    public GooglePlusLoginListener(NXToyAuthManager manager, NPListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, final Bundle bundle) {
        if(errorCode == 0) {
            NXToyGetNpsnRequest request = (NXToyGetNpsnRequest)NXToyRequestUtil.create(NXToyRequestType.GetNpsnWithGPlus, NXToyAuthManager.getSessionManager(this.manager));
            request.setListener(new GooglePlusNpsnResultListener(this));
            request.set(bundle.getString("KEY_ID"), bundle.getString("KEY_ACCESSTOKEN"), 103);
            this.manager.sendRequest(request);
        } else {
            // Every SNS failure is reported as 90610 with the login-failed text and tagged
            // GetNpsnWithGPlus. The plugin's own code is not passed on.
            NXToyResult result = new NXToyResult(90610, NXToyAuthManager.getContext(this.manager).getString(R.string.npres_loginfailed), errorDetail);
            result.requestTag = NXToyRequestType.GetNpsnWithGPlus.getCode();
            this.listener.onResult(result);
        }

    }
}
