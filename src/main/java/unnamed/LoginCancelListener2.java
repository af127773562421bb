/*
 * Runs when a login dialog is cancelled. It clears the session's temporary login info and logs out
 * of the plugin for the pending login type unless the skip-logout flag is true. It then reports a
 * 10006 login-failed result to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginCancelListener2 implements DialogInterface.OnCancelListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LoginCancelListener2(NXToyAuthManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        NXToyAuthManager.getSessionManager(this.manager).getSession().setTempUserLoginInfo(null);
        NXAuthPlugin plugin = this.manager.findAuthPlugin(NXToyAuthManager.getPendingLoginType(this.manager));
        boolean skipLogout = false;
        // The skip flag is read once and then reset to null, so it affects only this cancel. When
        // the flag is null, nothing is skipped and the plugin is logged out.
        if(NXToyAuthManager.getSkipPluginLogout(this.manager) != null) {
            skipLogout = NXToyAuthManager.getSkipPluginLogout(this.manager).booleanValue();
            NXToyAuthManager.setSkipPluginLogout(this.manager, (Boolean) null);
        }

        if(plugin != null && !skipLogout) {
            plugin.logout(this.activity, null);
        }

        NXToyLoginResult loginResult = new NXToyLoginResult(10006, NXToyAuthManager.getContext(this.manager).getString(R.string.npres_loginfailed));
        this.listener.onResult(loginResult);
    }
}
