/*
 * Forwards every request result, whether an error or not, unchanged to the wrapped NPListener. The
 * authManager field is held but not used, so it behaves exactly like PassThroughRequestListener.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ResultDelegateListener2 implements NXToyRequestListener
{
	final NXToyAuthManager authManager;
	final NPListener listener;

	public ResultDelegateListener2(NXToyAuthManager authManager, NPListener listener)
	{
		this.authManager = authManager;
		this.listener = listener;
	}

	public void onComplete(NXToyResult result)
	{
		this.listener.onResult(result);
	}
}
