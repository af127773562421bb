package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Creates a new bundle per call and never uses the caller's bundle. It holds the result's JSON
 * under "key_result_data": on success with code 0, on failure with the result's code and text.
 */
public class OneIdEmailResultAdapter implements NXToyRequestListener {
    public OneIdEmailResultAdapter(NXOneIdManager manager, NXToyEmailListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    final NXOneIdManager manager;
    final NXToyEmailListener listener;

    @Override
    public void onComplete(NXToyResult result) {
        if(result.errorCode == 0) {
            Bundle bundle = new Bundle();

            String json = NXJsonUtil.toJsonString(result);

            bundle.putString("key_result_data", json);

            this.listener.onComplete(0, "", bundle);
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString("key_result_data", NXJsonUtil.toJsonString(result));
            this.listener.onComplete(result.errorCode, result.errorText, bundle);
        }
    }
}
