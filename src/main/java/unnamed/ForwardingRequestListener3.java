/*
 * Request listener that passes each completed result unchanged to the listener given at
 * construction.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ForwardingRequestListener3 implements NXToyRequestListener {
    /**
     * The dialog reference is stored, but onComplete does not read it.
     */
    final NPAccountConfirmCodeDialog dialog;
    final NPListener listener;

    public ForwardingRequestListener3(NPAccountConfirmCodeDialog owner, NPListener listener) {
        this.dialog = owner;
        this.listener = listener;
    }

    public void onComplete(NXToyResult result) {
        this.listener.onResult(result);
    }
}
