/*
 * Finishes a request to turn push on, mirroring the push-off handler: success marks the status
 * "on" and stores push agreement 1, failure marks it "off", and the same result object then goes
 * to the listener.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyOnPushResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PushAgreeOnListener implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final NPListener listener;

	public PushAgreeOnListener(NXToyAuthManager authManager, NPListener listener)
	{
		this.authManager = authManager;
		this.listener = listener;
	}

	public void onComplete(NXToyResult result)
	{
		NXToyOnPushResult onPushResult = (NXToyOnPushResult)result;
		if (onPushResult.errorCode == 0)
		{
			onPushResult.result.status = "on";
			// The preference is written only on success, so a failed request leaves the stored
			// agreement unchanged.
			NPCommonPrefCtl.getInstance().setPushAgree(1);
		}
		else
		{
			onPushResult.result.status = "off";
		}
		this.listener.onResult(onPushResult);
	}
}
