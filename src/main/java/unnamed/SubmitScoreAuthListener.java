/*
 * Wraps an auth callback's result for a score submission in an NXToyResult tagged
 * SubmitScoreImmediate and passes it to the listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class SubmitScoreAuthListener implements NXAuthListener {
    final NPAccount account;
    final NPListener listener;

    public SubmitScoreAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int result, String errorDetail, Bundle params) {
        // The result is only built when there is a listener; the code and detail come straight
        // from the callback and the Bundle is ignored.
        if (this.listener != null) {
            NXToyResult toyResult = new NXToyResult(result, errorDetail, null);
            toyResult.requestTag = NXToyRequestType.SubmitScoreImmediate.getCode();
            this.listener.onResult(toyResult);
        }
    }
}
