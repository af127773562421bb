/*
 * Runs when a preceding request completes and, if it succeeded, signs out of the other social
 * login plugins before starting an account login with the stored plugin type, id and password. A
 * failed request stops the chain: its result goes to the listener if there is one, and no logout
 * or login happens. On success the order is plugin logouts, session backup, logged-out flag, then
 * loginWithAccount. Because of that order, the backup holds the session in place before the new
 * login.
 */
package unnamed;

import android.app.Activity;

import com.callalin.android.NXNexonCom;

import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LogoutOthersAndLogin implements NXToyRequestListener {
	final NXToyAuthManager authManager;
	final NPListener listener;
	final int pluginType;
	final Activity activity;
	final String loginId;
	final String loginPassword;

	public LogoutOthersAndLogin(NXToyAuthManager authManager,
			NPListener listener,
			int pluginType, Activity activity, String loginId, String loginPassword)
	{
		this.authManager = authManager;
		this.listener = listener;
		this.pluginType = pluginType;
		this.activity = activity;
		this.loginId = loginId;
		this.loginPassword = loginPassword;
	}
	
	@Override
	public void onComplete(NXToyResult result) {
		if (result.errorCode != 0) {
			if (listener != null)
				listener.onResult(result);

		} else {
			// Plugins are looked up by numeric type and cast to their classes; the null checks
			// below skip any NPFacebook, NPGoogleSignIn or NPTwitter plugin that was not found.
			NXNexonCom nexoncom = (NXNexonCom) authManager.findAuthPlugin(1);
			NPNaverChannel naver = (NPNaverChannel) authManager.findAuthPlugin(3);
			NPGoogleSignIn google = (NPGoogleSignIn) authManager.findAuthPlugin(103);
			NPTwitter twitter = (NPTwitter) authManager.findAuthPlugin(102);
			NPFacebook facebook = (NPFacebook) authManager.findAuthPlugin(101);

			// The NPNaverChannel plugin is logged out based on the manager's current login type, 3
			// or 104, rather than on the incoming plugin type.
			if (authManager.getLoginType() == 3 || authManager.getLoginType() == 104) {
				naver.logout(NXToyAuthManager.getActivity(authManager), null);
			}
			// log out of every other SNS plugin than the one being logged in with
			if (facebook != null) {
				// The plugin matching pluginType is left signed in, e.g. pluginType 101 skips only
				// the NPFacebook logout while the other two still log out.
				if (pluginType != 101) {
					facebook.logout(NXToyAuthManager.getActivity(authManager), null);
				}
			}

			if (google != null) {
				if (pluginType != 103) {
					google.logout(NXToyAuthManager.getActivity(authManager), null);
				}
			}

			if (twitter != null) {
				if (pluginType != 102) {
					twitter.logout(NXToyAuthManager.getActivity(authManager), null);
				}
			}

			// The current session is backed up before the logged-out flag is set and before the
			// new login replaces the session.
			NXToyAuthManager.backupCurrentSession(authManager);

			NXToyAuthManager.setLoggedOut(authManager, true);
			NXToyAuthManager.loginWithAccount(authManager, activity, pluginType, loginId, loginPassword, listener);
		}
	}

}
