/*
 * Wraps an auth callback's result in an NXToyResult tagged GameServiceScreen and passes it to the
 * listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class GameServiceScreenAuthListener implements NXAuthListener {
    final NPAccount account;
    final NPListener listener;

    public GameServiceScreenAuthListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int result, String errorDetail, Bundle params) {
        // The result is built only when a listener exists, so with none the callback does nothing;
        // the Bundle is ignored and the code is passed through unchanged.
        if (this.listener != null) {
            NXToyResult toyResult = new NXToyResult(result, errorDetail, "");
            toyResult.requestTag = NXToyRequestType.GameServiceScreen.getCode();
            this.listener.onResult(toyResult);
        }
    }
}
