/*
 * Passes every Facebook share outcome, success or failure, to the listener as an NXToyResult built
 * from the state and message and tagged ShareFacebook; the bundle is ignored and a null listener
 * means no callback.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ShareFacebookListener implements NXAuthListener
{
	final NPAccount account;
	final NPListener listener;

	public ShareFacebookListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String msg, Bundle bundle)
	{
		if(this.listener != null)
		{
			NXToyResult result = new NXToyResult(state, msg, msg);
			result.requestTag = NXToyRequestType.ShareFacebook.getCode();
			this.listener.onResult(result);
		}
	}
}
