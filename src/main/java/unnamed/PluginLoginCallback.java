/*
 * Callback for the plugin login started by PluginLoginTask. On success it puts the external auth
 * id and token into the session, saves it, and continues with loginWithRequest, which gets the
 * task's listener. On failure it builds an NXToyLoginResult, logs the plugin out, and only then
 * reports the result through PluginLogoutCallback.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.session.NXToySession;

class PluginLoginCallback implements NXAuthListener {
    final PluginLoginTask par;
    final NXAuthPlugin plugin;

    PluginLoginCallback(PluginLoginTask parent, NXAuthPlugin plugin) {
        this.par = parent;
        this.plugin = plugin;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle extras) {
        NXToyRequestType requestType;

        // Resolved before the branch but used only for the failure result's request tag.
        requestType = NXToyRequestType.getTypeFromLoginType(par.loginType);

        if (errorCode == 0) {
            NXToySession session = NXToyAuthManager.getSessionManager(par.authManager).getSession();
            session.setExternalAuthId(extras.getString("KEY_ID"));
            session.setExternalAuthToken(extras.getString("KEY_ACCESSTOKEN"));

            // The session is saved before loginWithRequest, which is given the id and token read
            // back from that session.
            NXToyAuthManager.getSessionManager(par.authManager).save();

            NXToyAuthManager.loginWithRequest(par.authManager, par.activity, par.loginType, plugin, session.getExternalAuthId(), session.getExternalAuthToken(), par.listener);
        } else {
            if (errorCode == 90503) {
                NXLog.debug("errorCode : 90503");
                NXLog.debug("errorText : " + NXToyAuthManager.getContext(par.authManager).getString(R.string.npres_fbappid_or_hashkey_invalid));
            }

            NXToyLoginResult result = new NXToyLoginResult();
            result.requestTag = requestType.getCode();

            // Each listed code is reported as 10006 with the cancel text, and any other code
            // passes through with the failure text. For example, 12501 gives 10006, and 90503
            // stays 90503 after its debug lines. The plugin's detail is kept in both cases.
            switch (errorCode) {
                case 32005:
                case 90401:
                case 90810:
                case 90811:
                case 90906:
                case 94022:
                case 12501:
                    result.errorCode = 10006;
                    result.errorText = NXToyAuthManager.getContext(par.authManager).getString(R.string.npres_logincancel);
                    result.errorDetail = errorDetail;
                    break;
                default:
                    result.errorCode = errorCode;
                    result.errorText = NXToyAuthManager.getContext(par.authManager).getString(R.string.npres_loginfailed);
                    result.errorDetail = errorDetail;
                    break;
            }
            // The result reaches the task's listener only once the plugin's logout answers,
            // whatever that answer is.
            this.plugin.logout(NXToyAuthManager.getActivity(par.authManager), new PluginLogoutCallback(this, result));
        }
    }
}
