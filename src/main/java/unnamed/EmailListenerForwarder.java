/*
 * Passes a request result's error code and text straight to the email listener, together with the
 * bundle supplied at construction, without reading or adding any data.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class EmailListenerForwarder implements NXToyRequestListener {
    public EmailListenerForwarder(NXEmailManager manager, NXToyEmailListener listener, Bundle bundle) {
        this.manager = manager;
        this.listener = listener;
        this.bundle = bundle;
    }

    final NXEmailManager manager;
    final NXToyEmailListener listener;
    final Bundle bundle;

    @Override
    public void onComplete(NXToyResult result) {
        NXToyEmailListener targetListener = this.listener;
        // The bundle goes back unchanged whatever the code, so the listener sees exactly what the
        // caller stored in it.
        targetListener.onComplete(result.errorCode, result.errorText, this.bundle);
    }
}
