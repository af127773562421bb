/*
 * Runs after the game platform connection started by EnterResultListener; whatever that connection
 * reports, it completes the enter with the stored enter result and the parent's account and
 * listener.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

class EnterGamePlatformListener implements NPListener
{
	final EnterResultListener parent;
	final NXToyEnterResult enterResult;

	EnterGamePlatformListener(EnterResultListener parent, NXToyEnterResult enterResult)
	{
		this.parent = parent;
		this.enterResult = enterResult;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		NPAccount.completeEnter(this.parent.account, this.enterResult, this.parent.listener);
	}
}
