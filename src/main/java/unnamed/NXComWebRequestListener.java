/*
 * Passes the encryption result for the join web page to a task posted with runOnUiThread, which
 * either loads the page or closes the activity.
 */
package unnamed;

import com.callalin.android.ui.NXNXComWebActivity;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXComWebRequestListener implements NXToyRequestListener {
    final NXNXComWebActivity activity;

    public NXComWebRequestListener(NXNXComWebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(NXToyResult result) {
        activity.runOnUiThread(new NXComWebLoadUrlTask(this, result));
    }
}
