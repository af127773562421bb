/*
 * Runnable that asks its account for the advertising id; AdvertisingIdListener stores the answer
 * in the account's preferences.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;

public class AdvertisingIdTask implements Runnable
{
	final NPAccount account;

	public AdvertisingIdTask(NPAccount account)
	{
		this.account = account;
	}

	@Override
	public void run()
	{
		this.account.getAdvertisingId(new AdvertisingIdListener(this));
	}
}
