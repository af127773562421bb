/*
 * Last step of a chained login callback: whatever result arrives, it passes the parent's stored
 * loginResult to the parent's listener.
 */
package unnamed;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

class ChainedCollectPhoneCallback implements NPListener {
    final ChainedCollectPhoneListener par;

    ChainedCollectPhoneCallback(ChainedCollectPhoneListener parent) {
        super();
        this.par = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
        par.listener.onResult(par.loginResult);
    }
}
