/*
 * Takes the answer to a check of whether a game id is new and picks the login path. An unbound id
 * gets a typed login with type 9998; any other answer gets a login by game id with code 38953. The
 * activity, id and listener are passed along unchanged.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyIsNewGCIDResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class GcIdCheckListener implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final String gcId;
	final NPListener listener;

	public GcIdCheckListener(NXToyAuthManager authManager, Activity activity, String gcId, NPListener listener)
	{
		this.authManager = authManager;
		this.activity = activity;
		this.gcId = gcId;
		this.listener = listener;
	}

	public void onComplete(NXToyResult result)
	{
		// A failed check also takes the login-by-id path, because only errorCode 0 together with
		// npSN 0 selects the typed login.
		NXToyIsNewGCIDResult isNewGCIDResult = (NXToyIsNewGCIDResult)result;

		// An npSN of 0 means no account is bound to this id yet
		if ((isNewGCIDResult.errorCode == 0) && (isNewGCIDResult.result.npSN == 0L))
			NXToyAuthManager.loginWithType(this.authManager, this.activity, 9998, this.gcId, this.listener);
		else
			NXToyAuthManager.loginWithGcId(this.authManager, this.activity, this.gcId, 38953, this.listener);
	}
}
