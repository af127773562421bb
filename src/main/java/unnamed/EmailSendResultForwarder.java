/*
 * Copies the whole request result as JSON into the caller's bundle under "key_result_data", then
 * hands the result's code and text to the email listener with that bundle.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class EmailSendResultForwarder implements NXToyRequestListener {
    public EmailSendResultForwarder(NXEmailManager manager, Bundle bundle, NXToyEmailListener listener) {
        this.manager = manager;
        this.bundle = bundle;
        this.listener = listener;
    }

    final NXEmailManager manager;
    final Bundle bundle;
    final NXToyEmailListener listener;

    @Override
    public void onComplete(NXToyResult result) {
        String json = NXJsonUtil.toJsonString(result);

        Bundle resultBundle = this.bundle;
        // The write happens before the code is checked, so even a failed result reaches the
        // listener with its JSON attached and any older entry under the key overwritten.
        resultBundle.putString("key_result_data", json);

        this.listener.onComplete(result.errorCode, result.errorText, this.bundle);
    }
}
