/*
 * Once the server answers, passes the disconnect handler's result to its listener, if set. The
 * server's own code and text are not copied into that result.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class SnsDisconnectRequestListener implements NXToyRequestListener {

    final SnsDisconnectHandler par;

    SnsDisconnectRequestListener(SnsDisconnectHandler parent) {
        this.par = parent;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (par.listener != null) {
            par.listener.onResult(par.result);
        }
    }
}
