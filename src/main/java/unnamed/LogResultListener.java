/*
 * Request listener that only writes the completed result's string form to the debug log; nothing
 * is passed on to any other listener.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class LogResultListener implements NXToyRequestListener
{
	final NPAccount account;

	public LogResultListener(NPAccount account)
	{
		this.account = account;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		NXLog.debug(result.toString());
	}
}
