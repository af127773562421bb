/*
 * Turns the outcome delivered to onResult into session updates and callbacks for three request
 * codes captured at construction: a login, a serial-number lookup and an NPSN lookup. The login
 * and serial-number outcomes go to the captured listener. The NPSN outcome goes to the manager's
 * NPSN listener when one is set. Session JSON for the login comes from the captured intent's
 * "toysession" extra, while the NPSN case reads it from the callback extras.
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
import kr.co.callalin.toy.api.result.NXToyNexonSNResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

public class MultiAuthResultHandler implements NXAuthListener {
	final NXToyAuthManager authManager;
	final int requestCode;
	final Intent intent;
	final Activity activity;
	final NPListener listener;
	final int nexonSnFlag;
	
	public MultiAuthResultHandler(NXToyAuthManager authManager, int requestCode, Intent intent, Activity activity, NPListener listener, int nexonSnFlag)
	{
		this.authManager = authManager;
		this.requestCode = requestCode;
		this.intent = intent;
		this.activity = activity;
		this.listener = listener;
		this.nexonSnFlag = nexonSnFlag;
	}
	@Override
	public void onResult(int resultCode, String errorMessage, Bundle extras) {

		switch (requestCode) {
		case 38931: {
			NXToyLoginResult result = NXJsonUtil.fromObject(extras.getString("toyresult"), NXToyLoginResult.class);
			if (resultCode == 0) {
				NXToySession session = NXJsonUtil.fromObject(intent.getStringExtra("toysession"), NXToySession.class);
				// The old session is handed to setBackupSession before setSession installs the
				// parsed one, so it is the previous login that gets kept.
				NXToyAuthManager.setBackupSession(authManager, NXToyAuthManager.getSessionManager(authManager).getSession());
				NXToyAuthManager.getSessionManager(authManager).setSession(session);

				NXToyAuthManager.onLoginSuccess(authManager, activity, result, 38932, listener);
			} else if (resultCode == 90401) {
				// Code 90401 replaces the parsed result with code 10006, the login-failed text and
				// the LoginWithNX tag.
				NXToyLoginResult loginResult = new NXToyLoginResult(10006, NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed));
				loginResult.requestTag = NXToyRequestType.LoginWithNX.getCode();

				listener.onResult(loginResult);
			} else if (intent.hasExtra("toysession")) {
				NXToySession session = NXJsonUtil.fromObject(intent.getStringExtra("toysession"), NXToySession.class);

				NXToyAuthManager.getSessionManager(authManager).getSession().setTempUserLoginInfo(session.getTempUserLoginInfo());
				NXToyAuthManager.getSessionManager(authManager).save();

				listener.onResult(result);
			} else {
				listener.onResult(result);
			}
			break;
		}
		case 38935: {
			// The serial-number result is built directly from the callback's code and message,
			// with the message used as both texts, rather than parsed from the extras.
			NXToyNexonSNResult nexonSNResult = new NXToyNexonSNResult(resultCode, errorMessage, errorMessage);
			nexonSNResult.requestTag = NXToyRequestType.GetNexonSN.getCode();

			// Only when the flag field is -1 is the serial number read from the intent extra,
			// which defaults to 0 if the extra is absent; any other flag leaves the value as
			// constructed.
			if (nexonSnFlag == -1) {
				nexonSNResult.result.nexonSN = intent.getLongExtra("nexonSN", 0);
			}

			if (listener != null) {
				listener.onResult(nexonSNResult);
			}
			break;
		}
		case 38944: {
			NXToyNpsnResult result = NXJsonUtil.fromObject(extras.getString("toyresult"), NXToyNpsnResult.class);
			result.requestTag = NXToyRequestType.GetNPSN.getCode();

			if (resultCode == 0) {
				// Unlike the login case, this branch parses the session from the callback extras,
				// not from the captured intent.
				NXToySession session = NXJsonUtil.fromObject(extras.getString("toysession"), NXToySession.class);

				NXToyAuthManager.getSessionManager(authManager).setSession(session);
			} else if (resultCode == 90401) {
				result.errorCode = 10006;
				// On 90401 the detail says "Can not find NPSN" while the text is the login-failed
				// string; any other failure code becomes 1203 with the fixed text in both fields.
				result.errorDetail = "Can not find NPSN";
				result.errorText = NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed);
			} else {
				result.errorCode = 1203;
				result.errorDetail = "Can not find NPSN";
				result.errorText = "Can not find NPSN";
			}

			// With no NPSN listener the outcome is dropped after any session change.
			if (NXToyAuthManager.getNpsnListener(authManager) != null)
				NXToyAuthManager.getNpsnListener(authManager).onResult(result);
			break;
		}

		}
	}

}
