/*
 * Last step of a game-center login request: it routes the login result to the auth manager's
 * success or failure handler, handing both a listener wrapped by the manager.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class GameCenterLoginCompleteListener implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final NPListener listener;
	final Activity activity;

	public GameCenterLoginCompleteListener(NXToyAuthManager authManager, NPListener listener, Activity activity)
	{
		this.authManager = authManager;
		this.listener = listener;
		this.activity = activity;
	}

	public void onComplete(NXToyResult result)
	{
		// The listener is wrapped once, before the branch, so both outcomes report through the
		// same wrapped listener.
		NPListener agreementResultListener = NXToyAuthManager.wrapLoginListener(this.authManager, this.listener);
		// The cast assumes that every result routed here, including an error, is a login result.
		NXToyLoginResult loginResult = (NXToyLoginResult)result;
		if (result.errorCode == 0)
		{
			NXToyAuthManager.onLoginSuccess(this.authManager, this.activity, loginResult, 38952, agreementResultListener);
		}
		else
		{
			NXToyAuthManager.onLoginFailure(this.authManager, this.activity, loginResult, agreementResultListener);
		}
	}
}
