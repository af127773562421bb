/*
 * Completion callback for the gcId-based recover request sent by RecoverUserConfirmListener,
 * passing each result unchanged to the login request listener it wraps.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class RecoverGcidListener implements NXToyRequestListener {
	final RecoverUserConfirmListener recoverUser;
	final NXToyRequestListener listener;
	
	RecoverGcidListener(RecoverUserConfirmListener recoverUser, NXToyRequestListener listener)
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
