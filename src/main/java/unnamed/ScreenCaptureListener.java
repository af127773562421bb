/*
 * Reports only failed screen captures: a nonzero state becomes an NXToyResult tagged ScreenCapture
 * for the listener, while state 0 produces no callback at all.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class ScreenCaptureListener implements NXAuthListener
{
	final NPAccount account;
	final NPListener listener;

	public ScreenCaptureListener(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String msg, Bundle bundle)
	{
		// A null listener also suppresses the failure report.
		if(state != 0 && this.listener != null)
			this.listener.onResult(new NXToyResult(state, msg, msg, NXToyRequestType.ScreenCapture.getCode()));
	}
}
