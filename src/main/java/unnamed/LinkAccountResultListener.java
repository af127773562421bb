/*
 * Receives the LinkPaidGoogleAccount request's completion and passes the result unchanged to the
 * listener held by the confirm dialog handler that created it.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class LinkAccountResultListener implements NXToyRequestListener
{
	final LinkPaidGoogleAccountConfirmListener parent;

	LinkAccountResultListener(LinkPaidGoogleAccountConfirmListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onComplete(NXToyResult r)
	{
		this.parent.listener.onResult(r);
	}
}
