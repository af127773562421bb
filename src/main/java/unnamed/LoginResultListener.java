/*
 * Handles the result of a step taken with a stored login result. Success logs a loginComplete2
 * action and finishes the login through completeLogin. Failure restores the backup session and
 * copies the error fields onto the stored login result. It then logs a loginFail action with that
 * result's data as JSON and reports it to the caller's listener, if one was given.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginResultListener implements NPListener
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final NXToyLoginResult loginResult;
	final NPListener listener;

	public LoginResultListener(NXToyAuthManager manager, Activity activity, NXToyLoginResult result, NPListener listener)
	{
		this.authManager = manager;
		this.activity = activity;
		this.loginResult = result;
		this.listener = listener;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			NPMapWrapper.action("loginComplete2", "");
			NXToyAuthManager.completeLogin(authManager, activity, (NXToyResult) loginResult, listener);

		}
		else
		{
			// Restore the session that was active before the failed login
			NXToyAuthManager.getSessionManager(authManager).setSession(NXToyAuthManager.getBackupSession(authManager));
			// The code, text and detail are copied so that the reported login result carries this
			// step's failure instead of its own outcome.
			loginResult.errorCode = result.errorCode;
			loginResult.errorText = result.errorText;
			loginResult.errorDetail = result.errorDetail;
			NPMapWrapper.action("loginFail", new Gson().toJson(loginResult.result));
			if (this.listener != null)
			{
				listener.onResult(loginResult);
			}
		}
	}
}
