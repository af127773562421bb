/*
 * Request listener that relays each completed result, unchanged, to the wrapped NPListener; the
 * account field is kept but not read, and the listener must be non-null.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ResultRelayListener implements NXToyRequestListener
{
	final NPAccount account;
	final NPListener listener;

	public ResultRelayListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		this.listener.onResult(result);
	}
}
