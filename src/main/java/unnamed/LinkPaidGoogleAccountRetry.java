/*
 * Runnable posted on the UI thread for error 40001: it takes the account id of the current session
 * and calls linkPaidGoogleAccount again, passing the failed result's errorText, the Google account
 * and the original listener.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyResult;

class LinkPaidGoogleAccountRetry implements Runnable
{
	final LinkPaidGoogleAccountListener parent;
	final NXToyResult							result;

	LinkPaidGoogleAccountRetry(LinkPaidGoogleAccountListener parent, NXToyResult result)
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run()
	{
		String nexonToken = NPAccount.getSessionManager(this.parent.account).getSession().getAccountId();
		this.parent.account.linkPaidGoogleAccount(this.parent.activity, this.result.errorText, this.parent.googleAccount, nexonToken, this.parent.listener);
	}
}
