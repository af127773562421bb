/*
 * Turns the login callback started by a ConnectPlatformTask into an NXToyResult tagged as a
 * ConnectGamePlatform request, and passes it to that task's listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

class ConnectPlatformAuthListener implements NXAuthListener {
    final ConnectPlatformTask task;

    ConnectPlatformAuthListener(ConnectPlatformTask connectPlatformTask) {
        this.task = connectPlatformTask;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int result, String errorDetail, Bundle params) {
        NXLog.debug("Log: " + result + " " + errorDetail);
        NXToyResult toyResult = new NXToyResult();
        toyResult.requestTag = NXToyRequestType.ConnectGamePlatform.getCode();
        // The platform's code and detail are copied unchanged and the Bundle is ignored; if the
        // task has no listener, the result is dropped.
        toyResult.errorCode = result;
        toyResult.errorDetail = errorDetail;
        if (this.task.listener != null) {
            this.task.listener.onResult(toyResult);
        }
    }
}
