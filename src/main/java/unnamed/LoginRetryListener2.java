/*
 * Retries a login from a dialog button. It backs up the current session, clears the skip-logout
 * flag, and starts the pending login type again, with the same listener receiving the result. The
 * which argument is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class LoginRetryListener2 implements DialogInterface.OnClickListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LoginRetryListener2(NXToyAuthManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The backup happens before the retry starts. The skip flag is reset to null, so a later
        // cancel or failure handler logs the plugin out unless the flag is set to true again.
        NXToyAuthManager.backupCurrentSession(this.manager);
        NXToyAuthManager.setSkipPluginLogout(this.manager, (Boolean)null);
        // A pending game-platform login (9998) checks its gcId again. Otherwise the pending type
        // goes to loginWithRequest with no plugin and the stored id and password.
        if(NXToyAuthManager.getPendingLoginType(this.manager) == 9998) {
            NXToyAuthManager.checkNewGcId(this.manager, this.activity, NXToyAuthManager.getGcId(this.manager), this.listener);
        } else {
            NXToyAuthManager.loginWithRequest(this.manager, this.activity, NXToyAuthManager.getPendingLoginType(this.manager), null, NXToyAuthManager.getLoginId(this.manager), NXToyAuthManager.getLoginPassword(this.manager), this.listener);
        }

    }
}
