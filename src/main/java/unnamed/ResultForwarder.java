/*
 * Adapts request completion to NPListener, passing the result unchanged to the wrapped listener,
 * which must be non-null; the stored account is not consulted.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ResultForwarder implements NXToyRequestListener
{
	final NPListener listener;
	final NPAccount account;

	public ResultForwarder(NPAccount account, NPListener listener)
	{
		this.listener = listener;
		this.account = account;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		this.listener.onResult(result);
	}
}
