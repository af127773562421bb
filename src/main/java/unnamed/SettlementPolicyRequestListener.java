/*
 * Adapts a request-completion callback on the settlement fund screen into an NPListener. Each
 * completed result is forwarded unchanged, error codes included. The activity is kept but never
 * read here.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class SettlementPolicyRequestListener implements NXToyRequestListener {
    final NXToySettlementFundActivity activity;
    final NPListener listener;

    public SettlementPolicyRequestListener(NXToySettlementFundActivity activity, NPListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        this.listener.onResult(result);
    }
}
