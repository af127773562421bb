/*
 * Wraps a GCM registration callback: on state 0 it reads the registration id from the context and
 * stores it on the account, then forwards the state to the optional outer listener.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;

public class GcmRegisterListener implements NPGCMListener
{
	final NPAccount account;
	final NPGCMListener listener;

	public GcmRegisterListener(NPAccount account, NPGCMListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state)
	{
		if(state == 0)
			NPAccount.setRegistrationId(this.account, NPGcmUtil.getRegistrationId(NPAccount.getContext(this.account)));

		if(this.listener != null)
			this.listener.onResult(state);
	}
}
