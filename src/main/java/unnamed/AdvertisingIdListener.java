/*
 * Receives the advertising-id result requested by AdvertisingIdTask and stores the id in the
 * preferences of that task's account, writing an empty string when the lookup failed or returned
 * no id.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyAdIdResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

class AdvertisingIdListener implements NPListener
{
	final AdvertisingIdTask parent;

	AdvertisingIdListener(AdvertisingIdTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onResult(NXToyResult r)
	{
		NXToyAdIdResult result = (NXToyAdIdResult)r;

		NXLog.debug("result : " + result.toString());

		// Stays empty unless errorCode is 0 and isNotNull accepts adId.
		String id = "";
		if(result.errorCode == 0 && NXStringUtil.isNotNull(result.result.adId))
			id = result.result.adId;

		NPAccount.getPreferences(this.parent.account).setAdvertisingId(id);
	}
}
