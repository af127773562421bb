/*
 * When a request completes, disconnects all SNS login plugins through the manager and hands that
 * outcome to a LogoutResultListener built from this object and the request result.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class SnsDisconnectListener implements NXToyRequestListener {
    final NXToyAuthManager manager;

    /**
     * Not read within this class.
     */
    final NPListener listener;

    final NXAuthListener authListener;

    public SnsDisconnectListener(NXToyAuthManager manager, NPListener listener, NXAuthListener authListener) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.authListener = authListener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        // Runs whatever the request's error code is; the request result is passed along so it is
        // available with the disconnect outcome.
        manager.snsDisconnectAll(new LogoutResultListener(this, result));
    }
}
