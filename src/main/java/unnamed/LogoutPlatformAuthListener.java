/*
 * Turns an auth callback into an NXToyResult tagged LogoutGamePlatform, with the code and detail
 * copied unchanged, and passes it to the listener if one is set.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LogoutPlatformAuthListener implements NXAuthListener {
    final NPAccount account;
    final NPListener listener;

    public LogoutPlatformAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int result, String errorDetail, Bundle params) {
        // The raw values are logged before the listener check, so they are logged even when no
        // listener is told; the Bundle is ignored.
        NXLog.debug("Log: " + result + " " + errorDetail);
        NXToyResult toyResult = new NXToyResult();
        toyResult.requestTag = NXToyRequestType.LogoutGamePlatform.getCode();
        toyResult.errorCode = result;
        toyResult.errorDetail = errorDetail;
        if (this.listener != null) {
            this.listener.onResult(toyResult);
        }
    }
}
