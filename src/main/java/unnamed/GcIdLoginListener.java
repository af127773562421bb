/*
 * Completes a login by game id. It rebuilds the response as a standard login result tagged
 * LoginWithGameCenter. On success it copies the account fields, records the session type and id,
 * and calls the manager's success handler with code 38953. On failure it calls the failure handler
 * with the same listener.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyLoginWithGCIDResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

public class GcIdLoginListener implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final String gcId;
	final Activity activity;
	final NPListener listener;

	public GcIdLoginListener(NXToyAuthManager authManager, String gcId, Activity activity, NPListener listener)
	{
		this.authManager = authManager;
		this.gcId = gcId;
		this.activity = activity;
		this.listener = listener;
	}

	public void onComplete(NXToyResult result)
	{
		NXToyLoginWithGCIDResult loginWithGCIDResult = (NXToyLoginWithGCIDResult)result;
		// A fresh NXToyLoginResult is built because the shared success and failure handlers take
		// that type; the error code, text and detail are carried over from the response.
		NXToyLoginResult loginResult = new NXToyLoginResult(result.errorCode, result.errorText, result.errorDetail);
		loginResult.requestTag = NXToyRequestType.LoginWithGameCenter.getCode();
		if (loginResult.errorCode == 0)
		{
			loginResult.result.npSN = loginWithGCIDResult.result.npSN;
			loginResult.result.npToken = loginWithGCIDResult.result.npToken;
			loginResult.result.termsAgree = loginWithGCIDResult.result.termsAgree;

			// Only the session type and ids are written here; npSN and npToken reach the success
			// handler inside loginResult.
			NXToySession session = NXToyAuthManager.getSessionManager(this.authManager).getSession();
			session.setType(9998);
			session.setGcId(this.gcId);
			session.setGpgId(this.gcId);

			NXToyAuthManager.onLoginSuccess(this.authManager, this.activity, loginResult, 38953, this.listener);
		}
		else
		{
			NXToyAuthManager.onLoginFailure(this.authManager, this.activity, loginResult, this.listener);
		}
	}
}
