/*
 * Turns the outcome of a Facebook app invite into an NXToyMapResult tagged with the
 * AppInviteFacebook request code and passes it to the caller's listener; the bundle is ignored.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyMapResult;
import kr.co.callalin.toy.listener.NPListener;

public class AppInviteListener implements NXAuthListener
{
	final NPAccount account;
	final NPListener listener;

	public AppInviteListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String message, Bundle bundle)
	{
		// With a null listener the outcome is silently dropped.
		if(this.listener != null)
		{
			// The SNS message is passed for both text arguments of the result.
			NXToyMapResult result = new NXToyMapResult(state, message, message);
			result.requestTag = NXToyRequestType.AppInviteFacebook.getCode();
			this.listener.onResult(result);
		}
	}
}
