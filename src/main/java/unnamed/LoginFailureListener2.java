/*
 * Ends a login request. It clears the manager's in-progress flag and passes a successful result
 * straight to the listener. On an error it restores the previous session and logs the auth plugin
 * out, and LoginFailureLogoutCallback delivers the original error once that logout finishes.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginFailureListener2 implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final NPListener listener;

	public LoginFailureListener2(NXToyAuthManager authManager, Activity activity, NPListener listener)
	{
		this.authManager = authManager;
		this.activity = activity;
		this.listener = listener;
	}

	public void onComplete(NXToyResult result)
	{
		// The flag is cleared before the branch, so it is reset whichever way the request ended.
		NXToyAuthManager.setRequestInProgress(this.authManager, false);
		if (result.errorCode != 0)
		{
			// Roll back to the previous session and log the plugin out before reporting
			NXToyAuthManager.getSessionManager(this.authManager).restoreLastSession();
			NXToyAuthManager.getAuthPlugin(this.authManager).logout(this.activity, new LoginFailureLogoutCallback(this, result));
		}
		else
		{
			this.listener.onResult(result);
		}
	}
}
