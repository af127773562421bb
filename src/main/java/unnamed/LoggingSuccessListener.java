/*
 * Logs whatever result arrives, then reports a new success result (code 0, "success") to the
 * wrapped listener, so an error from the inner step never reaches the caller.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoggingSuccessListener implements NPListener
{
	final NXToyAuthManager authManager;
	final NPListener listener;

	public LoggingSuccessListener(NXToyAuthManager authManager, NPListener listener)
	{
		this.authManager = authManager;
		this.listener = listener;
	}

	public void onResult(NXToyResult result)
	{
		NXLog.debug(result.toString());
		this.listener.onResult(new NXToyResult(0, "success", ""));
	}
}
