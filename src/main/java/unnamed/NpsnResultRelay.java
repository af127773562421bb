/*
 * Forwards the completed Twitter NPSN request's result unchanged to the listener held by the
 * TwitterAuthCallback that started the chain, reached through the requester's parent field.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class NpsnResultRelay implements NXToyRequestListener {
	final TwitterNpsnRequester tokenCallback;
	
	NpsnResultRelay(TwitterNpsnRequester tokenCallback)
	{
		this.tokenCallback = tokenCallback;
	}
		
	@Override
	public void onComplete(NXToyResult result)
	{
		tokenCallback.parent.listener.onResult(result);
	}
}
