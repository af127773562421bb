/*
 * Handles the server reply to the SNS connect request. A nonzero code logs the plugin out with no
 * callback, copies the server's error into the runnable's result and disables snsType in the
 * session, while code 0 enables it. Either way, the shared result then goes to the manager's SNS
 * connect listener.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class SnsConnectRequestListener implements NXToyRequestListener {

    final SnsConnectHandler par;

    SnsConnectRequestListener(SnsConnectHandler parent) {
        this.par = parent;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode != 0) {
            par.par.plugin.logout(par.par.activity, null);

            par.par.result.errorCode = result.errorCode;
            par.par.result.errorText = result.errorText;
            par.par.result.errorDetail = result.errorDetail;

            NXToyAuthManager.getSessionManager(par.par.authManager).setSnsEnable(par.par.snsType, false);
        } else {
            NXToyAuthManager.getSessionManager(par.par.authManager).setSnsEnable(par.par.snsType, true);
        }

        NXToyAuthManager.getSnsConnectListener(par.par.authManager).onResult(par.par.result);
    }
}
