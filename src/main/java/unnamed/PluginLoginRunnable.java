/*
 * Starts an SNS connect flow. run asks the plugin to log in and hands its answer to a
 * SnsConnectHandler. That handler and its request listener read these fields to send the link
 * request and fill result, so result is shared across the chain.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.sns.result.NXAuthResult;

public class PluginLoginRunnable implements Runnable {

    final NXToyAuthManager authManager;
    final NXAuthPlugin plugin;
    final Activity activity;
    final NXAuthResult result;
    final int snsType;

    public PluginLoginRunnable(NXToyAuthManager authManager, NXAuthPlugin plugin, Activity activity, NXAuthResult result, int snsType) {
        this.authManager = authManager;
        this.plugin = plugin;
        this.activity = activity;
        this.result = result;
        this.snsType = snsType;
    }

    @Override
    public void run() {
        //handoff
        this.plugin.login(activity, new SnsConnectHandler(this));
    }


}
