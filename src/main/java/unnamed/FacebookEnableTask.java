/*
 * Runnable that builds the account's Facebook client from its context and, when that client
 * already reports a connection, enables that SNS in the session manager.
 */
package unnamed;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.npaccount.NPAccount;

public class FacebookEnableTask implements Runnable
{
	final NPAccount account;

	public FacebookEnableTask(NPAccount account)
	{
		this.account = account;
	}

	@Override
	public void run()
	{
		NPAccount.setFacebook(this.account, new NPFacebook(NPAccount.getContext(this.account)));
		// 101 is the SNS code of the Facebook connection
		if(NPAccount.getFacebook(this.account).isConnected())
			NPAccount.getSessionManager(this.account).setSnsEnable(101, true);
	}
}
