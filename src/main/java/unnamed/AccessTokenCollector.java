/*
 * Collects access tokens from a list of auth plugins one at a time, acting as the callback for
 * each plugin's getAccessToken call. Each successful answer adds an NXAuthToken built from the
 * bundle to the shared tokenResult list, and a failed answer adds nothing. The caller must call
 * getAccessToken on the first plugin with this object, because onResult only asks plugins from
 * index 1 on.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.sns.result.NXAuthTokenResult;
import kr.co.callalin.npaccount.sns.result.model.NXAuthToken;
import kr.co.callalin.toy.listener.NPListener;

public class AccessTokenCollector implements NXAuthListener {
    final NXToyAuthManager authManager;
    final NXAuthTokenResult tokenResult;
    final ArrayList plugins;
    final Activity activity;
    final NPListener listener;

    /**
     * Index of the plugin whose answer is expected next; starts at 0 and goes up by one per
     * callback.
     */
    private int pluginIndex;

    public AccessTokenCollector(NXToyAuthManager authManager, NXAuthTokenResult tokenResult, ArrayList plugins, Activity activity, NPListener listener) {
        this.authManager = authManager;
        this.tokenResult = tokenResult;
        this.plugins = plugins;
        this.activity = activity;
        this.listener = listener;
        this.pluginIndex = 0;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        if (errorCode == 0) {
            NXAuthToken authToken = new NXAuthToken();
            authToken.sns = extras.getString("KEY_SNS_NAME");
            authToken.accessToken = extras.getString("KEY_ACCESSTOKEN");
            authToken.secretToken = extras.getString("KEY_SECRETTOKEN");

            tokenResult.result.list.add(authToken);
        }

        // The index is raised before the check, so with 3 plugins the answers for 0 and 1 ask
        // plugins 1 and 2, and the answer for 2 makes it 3 and sends tokenResult to listener.
        if (++pluginIndex != plugins.size()) {
            ((NXAuthPlugin) plugins.get(pluginIndex)).getAccessToken(activity, this);
        } else {
            listener.onResult(tokenResult);
        }
    }
}
