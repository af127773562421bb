/*
 * First stage of a policy-then-phone chain. A successful policy result starts the manager's
 * phone-number lookup, and PhoneNumberResultListener finishes that lookup with this object's
 * activity and listener. A policy error is logged and returned to the listener as it is.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PolicyResultListener2 implements NPListener
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final NPListener listener;

	public PolicyResultListener2(NXToyAuthManager authManager, Activity activity, NPListener listener)
	{
		this.authManager = authManager;
		this.activity = activity;
		this.listener = listener;
	}

	public void onResult(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			this.authManager.getPhoneNumber(this.activity, new PhoneNumberResultListener(this));
		}
		else
		{
			NXLog.debug("getPolicy error : " + result.toString());
			this.listener.onResult(result);
		}
	}
}
