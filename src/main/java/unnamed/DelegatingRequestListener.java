/*
 * Passes each completed request on to whichever request listener the auth manager holds at the
 * moment the result arrives.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class DelegatingRequestListener implements NXToyRequestListener {

    final NXToyAuthManager manager;

    public DelegatingRequestListener(NXToyAuthManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // The listener is looked up at call time rather than captured at construction, so a
        // listener that is swapped in later still receives the result.
        NXToyAuthManager.getRequestListener(manager).onComplete(result);
    }
}
