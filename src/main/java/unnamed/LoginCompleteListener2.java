/*
 * Completes the login through NXToyAuthManager.completeLogin with the login result captured at
 * construction. It ignores the result it receives, so completion proceeds whatever that result
 * holds.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginCompleteListener2 implements NPListener
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final NXToyLoginResult loginResult;
	final NPListener listener;

	public LoginCompleteListener2(NXToyAuthManager manager, Activity activity, NXToyLoginResult result, NPListener listener)
	{
		this.authManager = manager;
		this.activity = activity;
		this.loginResult = result;
		this.listener = listener;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		NXToyAuthManager.completeLogin(authManager, activity, (NXToyResult) loginResult, listener);
	}
}
