/*
 * Adapts a request listener to an NPListener by passing each completed result on unchanged.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ForwardingRequestListener2 implements NXToyRequestListener {

    /**
     * Stored but never read in this class.
     */
    final NPAccount account;

    final NPListener listener;

    public ForwardingRequestListener2(NPAccount account, NPListener listener) {
        super();
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // There is no null check here, so listener must be set.
        listener.onResult(result);
    }
}
