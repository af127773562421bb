/*
 * Starts the logout chain when the logout request completes. Whatever the outcome, all plugins are
 * disconnected first, and DisconnectResultListener carries the result, listener and authListener
 * on to the next step.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LogoutRequestListener implements NXToyRequestListener {
    final NXToyAuthManager manager;
    final NPListener listener;
    final NXAuthListener authListener;

    public LogoutRequestListener(NXToyAuthManager manager, NPListener listener, NXAuthListener authListener) {
        this.manager = manager;
        this.listener = listener;
        this.authListener = authListener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // The request's error code is not checked here; it is examined only after the disconnect
        // finishes.
        this.manager.snsDisconnectAll(new DisconnectResultListener(this, result));
    }
}
