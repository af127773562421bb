/*
 * Completion callback for the id and password recover request sent by RecoverUserConfirmListener,
 * passing each result unchanged to the login request listener it wraps.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class RecoverIdListener implements NXToyRequestListener {
	final RecoverUserConfirmListener recoverUser;
	final NXToyRequestListener listener;
	
	RecoverIdListener(RecoverUserConfirmListener recoverUser, NXToyRequestListener listener)
	{
		this.recoverUser = recoverUser;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(NXToyResult result)
	{
		listener.onComplete(result);
	}
}
