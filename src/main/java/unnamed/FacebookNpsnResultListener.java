/*
 * Forwards the GetNpsnWithFB server result, success or failure, unchanged to the NPListener held
 * by the parent FacebookLoginListener.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class FacebookNpsnResultListener implements NXToyRequestListener {
    final FacebookLoginListener parent;

    FacebookNpsnResultListener(FacebookLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(NXToyResult result) {
        this.parent.listener.onResult(result);
    }
}
