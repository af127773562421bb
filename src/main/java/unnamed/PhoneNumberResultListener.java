/*
 * Continues PolicyResultListener2 after the phone-number lookup: a number that was found goes to
 * the manager's handlePhoneNumber, together with the owner's activity and listener.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyPhoneNumberResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

class PhoneNumberResultListener implements NPListener
{
	final PolicyResultListener2 owner;

	PhoneNumberResultListener(PolicyResultListener2 owner)
	{
		this.owner = owner;
	}

	public void onResult(NXToyResult result)
	{
		if (result.errorCode == 0)
		{
			NXToyPhoneNumberResult phoneNumberResult = (NXToyPhoneNumberResult)result;
			NXToyAuthManager.handlePhoneNumber(this.owner.authManager, this.owner.activity, phoneNumberResult.result.phoneNumber, this.owner.listener);
		}
		else
		{
			// A failed lookup is not passed to the caller as an error: it is logged and reported
			// as success, so the flow ends normally without a number.
			NXLog.debug("Not found phone number.");
			this.owner.listener.onResult(new NXToyResult(0, "success", ""));
		}
	}
}
