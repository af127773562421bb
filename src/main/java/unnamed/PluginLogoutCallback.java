/*
 * Last step of a failed plugin login: when the plugin's logout answers, with any outcome, the
 * prepared failure result goes to the listener of the PluginLoginTask two levels up.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.toy.api.result.NXToyLoginResult;

class PluginLogoutCallback implements NXAuthListener {
    final PluginLoginCallback par;
    final NXToyLoginResult loginResult;

    PluginLogoutCallback(PluginLoginCallback parent, NXToyLoginResult result) {
        this.par = parent;
        this.loginResult = result;
    }

    @Override
    public void onResult(int result, String errorCode, Bundle extra) {
        par.par.listener.onResult(loginResult);
    }
}
