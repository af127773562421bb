/*
 * Converts the deferred app link lookup into an NXToyAppLinkDataResult tagged FetchDeferredAppLink
 * and always reports it to the listener; only a state of 0 copies the URL from the bundle into the
 * result.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyAppLinkDataResult;
import kr.co.callalin.toy.listener.NPListener;

public class AppLinkDataListener implements NXAuthListener
{
	final NPAccount account;
	final NPListener listener;

	public AppLinkDataListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String message, Bundle bundle)
	{
		NXToyAppLinkDataResult result = new NXToyAppLinkDataResult(state, message, message);
		result.requestTag = NXToyRequestType.FetchDeferredAppLink.getCode();

		if(state == 0)
		{
			// On success the URL is read from the bundle under KEY_URL; a missing key yields null.
			String url = bundle.getString("KEY_URL");

			result.result.url = url;
			this.listener.onResult(result);
		}
		else
		{
			this.listener.onResult(result);
		}
	}
}
