/*
 * Builds a connection-status list by asking each auth plugin in turn whether it is connected,
 * acting as the callback for each isConnect call. Each answer becomes one NXAuthConnectionStatus,
 * named after the plugin at the current index and added to the shared statusResult. The caller
 * must call isConnect on the first plugin with this object. onResult asks the rest and sends
 * statusResult to listener after the last answer.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.sns.result.NXAuthConnectionStatusListResult;
import kr.co.callalin.npaccount.sns.result.model.NXAuthConnectionStatus;
import kr.co.callalin.toy.listener.NPListener;

public class ConnectionStatusCollector implements NXAuthListener {
    final NXToyAuthManager authManager;
    final ArrayList plugins;
    final NXAuthConnectionStatusListResult statusResult;
    final Activity activity;
    final NPListener listener;

    private int pluginIndex;

    public ConnectionStatusCollector(NXToyAuthManager authManager, ArrayList plugins, NXAuthConnectionStatusListResult statusResult, Activity activity, NPListener listener) {
        this.authManager = authManager;
        this.plugins = plugins;
        this.statusResult = statusResult;
        this.activity = activity;
        this.listener = listener;
        this.pluginIndex = 0;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        NXAuthConnectionStatus status = new NXAuthConnectionStatus();
        // Read before the index is raised, so the name belongs to the plugin that has just
        // answered.
        status.name = ((NXAuthPlugin) plugins.get(pluginIndex)).getServiceName();

        // Connected needs both code 0 and the session flag for the type. For example, "facebook"
        // with code 0 but type 101 disabled gives isConnect 0. Other names keep type and isConnect
        // unset here but are still added.
        if (status.name.equals("facebook")) {
            status.type = 101;

            status.isConnect = errorCode == 0 && NXToyAuthManager.getSessionManager(authManager).getSnsEnable(101) ? 1 : 0;
        } else if (status.name.equals("twitter")) {
            status.type = 102;
            status.isConnect = errorCode == 0 && NXToyAuthManager.getSessionManager(authManager).getSnsEnable(102) ? 1 : 0;
        }

        statusResult.result.list.add(status);

        if (++pluginIndex != plugins.size()) {
            ((NXAuthPlugin) plugins.get(pluginIndex)).isConnect(activity, this);
        } else {
            listener.onResult(statusResult);
        }
    }
}
