/*
 * Adapts a request result for an email listener, building a fresh bundle on every call instead of
 * using one supplied by a caller.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class EmailToyResultAdapter implements NXToyRequestListener {
    public EmailToyResultAdapter(NXEmailManager manager, NXToyEmailListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    final NXEmailManager manager;
    final NXToyEmailListener listener;

    @Override
    public void onComplete(NXToyResult result) {
        // On code 0 the bundle carries the result as JSON under "key_result_data" and the text is
        // empty. On any other code the listener gets the result's code and text with an empty
        // bundle, so failures carry no JSON.
        if(result.errorCode == 0) {
            Bundle bundle = new Bundle();

            String resultText = NXJsonUtil.toJsonString(result);

            bundle.putString("key_result_data", resultText);

            this.listener.onComplete(0, "", bundle);
        }
        else {
            this.listener.onComplete(result.errorCode, result.errorText, new Bundle());
        }
    }
}
