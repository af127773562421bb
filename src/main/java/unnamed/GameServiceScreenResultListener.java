/*
 * Hands an auth callback's result on as an NXToyResult tagged GameServiceScreen, carrying the code
 * and detail, to the listener given at construction.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class GameServiceScreenResultListener implements NXAuthListener {
    final NPAccount account;
    final NPListener listener;

    public GameServiceScreenResultListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override // kr.co.callalin.android.sns.NXAuthListener
    public void onResult(int result, String errorDetail, Bundle params) {
        // No result is created when the listener is null; the Bundle and the stored account are
        // not read.
        if (this.listener != null) {
            NXToyResult toyResult = new NXToyResult(result, errorDetail, "");
            toyResult.requestTag = NXToyRequestType.GameServiceScreen.getCode();
            this.listener.onResult(toyResult);
        }
    }
}
