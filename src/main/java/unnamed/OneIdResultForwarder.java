/*
 * Forwards a finished request's error code and description to the email listener, along with the
 * bundle stored at construction.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;

public class OneIdResultForwarder implements NXOneIdRequestListener {
    public OneIdResultForwarder(NXOneIdManager manager, NXToyEmailListener listener, Bundle bundle) {
        this.manager = manager;
        this.listener = listener;
        this.bundle = bundle;
    }

    final NXOneIdManager manager;
    final NXToyEmailListener listener;
    final Bundle bundle;

    @Override
    public void onComplete(NXOneIdResult result) {
        // No check is made on the code; success and failure both pass straight through with the
        // bundle untouched.
        this.listener.onComplete(result.error_code, result.error_description, this.bundle);
    }
}
