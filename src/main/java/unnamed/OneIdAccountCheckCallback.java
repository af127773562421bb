/*
 * Turns an account-existence request result into an email-listener callback that reports
 * registration as a flag in the caller's bundle.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;

public class OneIdAccountCheckCallback implements NXOneIdRequestListener {
    public OneIdAccountCheckCallback(NXOneIdManager manager, Bundle bundle, NXToyEmailListener listener) {
        this.manager = manager;
        this.bundle = bundle;
        this.listener = listener;
    }

    final NXOneIdManager manager;
    final Bundle bundle;
    final NXToyEmailListener listener;

    @Override
    public void onComplete(NXOneIdResult result) {
        int errorCode;
        String errorDescription;

        // Code 0 is recorded as not registered and code 29004 as registered; both are reported as
        // success with code 0 and empty text. Any other code passes through with its description
        // and leaves "key_account_registered" unset, so listeners should check the code before
        // reading the flag.
        if(result.error_code == 0) {
            this.bundle.putBoolean("key_account_registered", false);
            errorCode = 0;
            errorDescription = "";
        }
        else if(result.error_code == 29004) {
            this.bundle.putBoolean("key_account_registered", true);
            errorCode = 0;
            errorDescription = "";
        }
        else {
            errorCode = result.error_code;
            errorDescription = result.error_description;
        }

        this.listener.onComplete(errorCode, errorDescription, this.bundle);
    }
}
