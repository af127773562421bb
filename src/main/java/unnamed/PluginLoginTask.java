/*
 * Starts a plugin login for loginType. If the manager has no plugin for it, error 92002 goes to
 * listener when one is set. Otherwise the current session is given to the plugin as JSON and its
 * login starts, and PluginLoginCallback reads this task's fields to finish.
 */
package unnamed;

import android.app.Activity;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PluginLoginTask implements Runnable {

    final NXToyAuthManager authManager;
    final int loginType;
    final NPListener listener;
    final Activity activity;

    public PluginLoginTask(NXToyAuthManager authManager, int loginType, NPListener listener, Activity activity) {
        this.authManager = authManager;
        this.loginType = loginType;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        NXAuthPlugin plugin = authManager.findAuthPlugin(this.loginType);


        // With no plugin and no listener, run ends without any callback.
        if (plugin == null) {
            if (listener != null) {
                listener.onResult(new NXToyResult(92002, NXToyAuthManager.getContext(authManager).getString(R.string.npres_daumchn_unsupported_response_type), ""));
            }
        } else {

            // pass the current session to the plugin as JSON
            plugin.setExtraData(NXJsonUtil.toJsonString(NXToyAuthManager.getSessionManager(authManager).getSession()));

            //handoff
            plugin.login(activity, new PluginLoginCallback(this, plugin));
        }
    }
}
