/*
 * Handles the enter request's response: a result with a payload is saved on the account, then the
 * enter is completed at once, or, when the preferences turn on GCID, only after a game platform
 * connection via EnterGamePlatformListener.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class EnterResultListener implements NXToyRequestListener
{
	final NPAccount account;
	final NPListener listener;

	public EnterResultListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onComplete(NXToyResult r)
	{
		final NXToyEnterResult result = (NXToyEnterResult)r;
		// Completion below runs even when nothing was saved, including with a null result.
		if(result != null && result.result != null)
			NPAccount.saveEnterResult(this.account, result);

		if(NPAccount.getPreferences(this.account).getUseGCID() == false)
		{
			NPAccount.completeEnter(this.account, result, this.listener);
		}
		else
		{
			this.account.connectGamePlatform(this.account.getActivity(), new EnterGamePlatformListener(this, result));
		}
	}
}
