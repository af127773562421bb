/*
 * Serializes the request result to JSON with NXJsonUtil, stores it in the bundle passed at
 * construction and forwards the result's code and text with that bundle.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class OneIdEmailJsonCallback implements NXToyRequestListener {
    public OneIdEmailJsonCallback(NXOneIdManager manager, Bundle bundle, NXToyEmailListener listener) {
        this.manager = manager;
        this.bundle = bundle;
        this.listener = listener;
    }

    final NXOneIdManager manager;
    final Bundle bundle;
    final NXToyEmailListener listener;

    @Override
    public void onComplete(NXToyResult result) {
        String json = NXJsonUtil.toJsonString(result);

        Bundle resultBundle = this.bundle;
        // The key is written on both success and failure, replacing any earlier value in the
        // caller's bundle.
        resultBundle.putString("key_result_data", json);

        this.listener.onComplete(result.errorCode, result.errorText, this.bundle);
    }
}
