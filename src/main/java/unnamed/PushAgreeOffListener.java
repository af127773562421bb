/*
 * Finishes a request to turn push off. Success marks the result status "off" and stores push
 * agreement 0 in the common preferences. Failure marks the status "on", and the listener receives
 * the same result object either way.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyOffPushResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PushAgreeOffListener implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final NPListener listener;

	public PushAgreeOffListener(NXToyAuthManager authManager, NPListener listener)
	{
		this.authManager = authManager;
		this.listener = listener;
	}

	public void onComplete(NXToyResult result)
	{
		// The cast assumes that error results are NXToyOffPushResult too, because status is
		// written in both branches.
		NXToyOffPushResult offPushResult = (NXToyOffPushResult)result;

		if (offPushResult.errorCode == 0)
		{
			offPushResult.result.status = "off";
			NPCommonPrefCtl.getInstance().setPushAgree(0);
		}
		else
		{
			offPushResult.result.status = "on";
		}
		this.listener.onResult(offPushResult);
	}
}
