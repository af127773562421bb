/*
 * Turns a finished registration-check request into an email-listener callback. On error code 0 it
 * casts the result to NXToyCheckEmailAccountRegisteredResult, writes a boolean under
 * "key_account_registered" into the bundle given at construction, and reports code 0 with empty
 * text. Any other code passes through with the result's own text. The listener gets that same
 * bundle back on both paths.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyCheckEmailAccountRegisteredResult;
import kr.co.callalin.toy.api.result.NXToyResult;

public class EmailCheckRegisteredCallback implements NXToyRequestListener {
    public EmailCheckRegisteredCallback(NXEmailManager manager, Bundle bundle, NXToyEmailListener listener) {
        this.manager = manager;
        this.bundle = bundle;
        this.listener = listener;
    }

    final NXEmailManager manager;
    final Bundle bundle;
    final NXToyEmailListener listener;

    @Override
    public void onComplete(NXToyResult result) {
        String errorText;
        int errorCode;

        if (result.errorCode == 0) {
            // The cast relies on a success result being the check subtype; any other subtype would
            // throw ClassCastException here.
            NXToyCheckEmailAccountRegisteredResult checkRegResult = (NXToyCheckEmailAccountRegisteredResult) result;
            boolean isRegistered = false;
            // Only the value 1 counts as registered; 0 or any other number gives false.
            if(checkRegResult.result.isRegistered == 1) {
                isRegistered = true;
            }

            Bundle resultBundle = this.bundle;
            resultBundle.putBoolean("key_account_registered", isRegistered);

            errorCode = 0;
            errorText = "";
        }
        else {
            errorCode = result.errorCode;
            errorText = result.errorText;
        }

        this.listener.onComplete(errorCode, errorText, this.bundle);
    }
}
