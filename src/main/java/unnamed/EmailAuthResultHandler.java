/*
 * Turns the result of an email login or an NPSN lookup into session changes and listener
 * callbacks. The constructor captures the manager, request code, launching intent, activity and
 * listener. onResult then switches on that stored request code, not on anything in the callback.
 * It reads the session JSON from the captured intent's "toysession" extra and the result JSON from
 * the callback's "toyresult" extra. Login outcomes go to the captured listener, and NPSN outcomes
 * go to the manager's NPSN listener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

public class EmailAuthResultHandler implements NXAuthListener {
	final NXToyAuthManager authManager;
	final int requestCode;
	final Intent intent;
	final Activity activity;
	final NPListener listener;
	
	public EmailAuthResultHandler(NXToyAuthManager authManager, int requestCode, Intent intent, Activity activity, NPListener listener)
	{
		this.authManager = authManager;
		this.requestCode = requestCode;
		this.intent = intent;
		this.activity = activity;
		this.listener = listener;
	}
	@Override
	public void onResult(int resultCode, String errorMessage, Bundle extras) {
		// A request code other than 38941 or 38945 matches neither case, so no listener hears
		// anything.
		switch (requestCode) {
		case 38941: {
			NXToyLoginResult result = NXJsonUtil.fromObject(extras.getString("toyresult"), NXToyLoginResult.class);

			if (resultCode == 0) {
				NXToySession session = NXJsonUtil.fromObject(intent.getStringExtra("toysession"), NXToySession.class);
				// The current session is handed to setBackupSession before setSession replaces it;
				// swapping these two lines would back up the new session instead of the old one.
				NXToyAuthManager.setBackupSession(authManager, NXToyAuthManager.getSessionManager(authManager).getSession());
				NXToyAuthManager.getSessionManager(authManager).setSession(session);

				NXToyAuthManager.onLoginSuccess(authManager, activity, result, 38932, listener);
			} else if (resultCode == 90401) {
				// Code 90401 ignores the parsed result and reports a fresh failure with code
				// 10006, the login-failed text and the LoginWithEmail tag.
				NXToyLoginResult loginResult = new NXToyLoginResult(10006, NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed));
				loginResult.requestTag = NXToyRequestType.LoginWithEmail.getCode();

				listener.onResult(loginResult);
			} else {
				// Any other code keeps the current session and only copies its temporary user
				// login info from the returned session before saving. That saved map is what
				// RecoverUserConfirmListener later reads to recover the account, and the parsed
				// result is passed on unchanged.
				NXToySession session = NXJsonUtil.fromObject(intent.getStringExtra("toysession"), NXToySession.class);
				NXToyAuthManager.getSessionManager(authManager).getSession().setTempUserLoginInfo(session.getTempUserLoginInfo());
				NXToyAuthManager.getSessionManager(authManager).save();

				listener.onResult(result);
			}
			break;
		}
		case 38945: {
			NXToyNpsnResult result = NXJsonUtil.fromObject(extras.getString("toyresult"), NXToyNpsnResult.class);
			// The tag is set before the branches, so the success result and both rewritten
			// failures all carry GetNPSN.
			result.requestTag = NXToyRequestType.GetNPSN.getCode();

			if (resultCode == 0) {
				NXToySession session = NXJsonUtil.fromObject(intent.getStringExtra("toysession"), NXToySession.class);

				// On success the returned session replaces the current one outright, with no
				// backup, unlike the login case above.
				NXToyAuthManager.getSessionManager(authManager).setSession(session);
			} else if (resultCode == 90401) {
				result.errorCode = 10006;
				result.errorDetail = NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed);
				result.errorText = NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed);
			} else {
				// Any code other than 0 or 90401 is rewritten to 1203 with a fixed "Can not find
				// NPSN" text, e.g. an incoming 500 is reported as 1203.
				result.errorCode = 1203;
				result.errorDetail = "Can not find NPSN";
				result.errorText = "Can not find NPSN";
			}

			// Without an NPSN listener the outcome is dropped after the session has been updated.
			if (NXToyAuthManager.getNpsnListener(authManager) != null)
				NXToyAuthManager.getNpsnListener(authManager).onResult(result);
			break;
		}
		}
	}

}
