/*
 * Wraps a listener so that the auth manager acts on the result code before the listener is told:
 * code 0 shows a login toast, 1202 and 1301 do nothing, and every other code restores the last
 * session.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class AuthErrorHandler implements NPListener {

    final NXToyAuthManager manager;

    final NPListener listener;

    public AuthErrorHandler(NXToyAuthManager manager, NPListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(NXToyResult nxToyResult) {
        switch (nxToyResult.errorCode) {
            case 0:
                NXToyAuthManager.showLoginToast(manager, NXToyAuthManager.getActivity(manager), manager.getLoginType());
                break;
            case 1202:
            case 1301:
                break;
            default:
                NXToyAuthManager.getSessionManager(manager).restoreLastSession();
                break;
        }
        // The wrapped listener is called after that side effect, whatever the code was.
        listener.onResult(nxToyResult);
    }
}
