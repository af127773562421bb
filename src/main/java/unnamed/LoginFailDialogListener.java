/*
 * Handles a click on a login-failure dialog button with the same steps as a cancel. It clears the
 * temporary login info, optionally logs out of the pending login type's plugin, and reports 10006
 * with the login-failed text. The which argument is ignored, so every button ends the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginFailDialogListener implements DialogInterface.OnClickListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LoginFailDialogListener(NXToyAuthManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NXToyAuthManager.getSessionManager(this.manager).getSession().setTempUserLoginInfo(null);
        boolean hasSession = false;
        // hasSession holds the skip-logout flag. The flag is consumed and reset to null before the
        // plugin is looked up, and a true value keeps the plugin logged in.
        if(NXToyAuthManager.getSkipPluginLogout(this.manager) != null) {
            hasSession = NXToyAuthManager.getSkipPluginLogout(this.manager).booleanValue();
            NXToyAuthManager.setSkipPluginLogout(this.manager, (Boolean) null);
        }

         NXAuthPlugin nxAuthPlugin= this.manager.findAuthPlugin(NXToyAuthManager.getPendingLoginType(this.manager));
        if(nxAuthPlugin != null && !hasSession) {
            nxAuthPlugin.logout(this.activity, null);
        }

         NXToyLoginResult nxToyLoginResult = new NXToyLoginResult(10006, NXToyAuthManager.getContext(this.manager).getString(R.string.npres_loginfailed));
        this.listener.onResult(nxToyLoginResult);
    }
}
