/*
 * Ignores the incoming result and passes the result captured at construction to the wrapped
 * listener, delivering an earlier result once another step reports back.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ResultDelegateListener implements NPListener
{
	final NPAccount account;
	final NPListener listener;
	final NXToyResult result;

	public ResultDelegateListener(NPAccount account, NPListener listener, NXToyResult result)
	{
		this.account = account;
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void onResult(NXToyResult r)
	{
		this.listener.onResult(this.result);
	}
}
