/*
 * Handles the paid Google account link response: success and every error except 40001 go straight
 * to the listener, while 40001 posts LinkPaidGoogleAccountRetry on the activity's UI thread.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LinkPaidGoogleAccountListener implements NXToyRequestListener
{
	final NPAccount	account;
	final NPListener	listener;
	final Activity		activity;
	final String			googleAccount;

	public LinkPaidGoogleAccountListener(NPAccount account, NPListener listener, Activity activity, String googleAccount)
	{
		this.account = account;
		this.listener = listener;
		this.activity = activity;
		this.googleAccount = googleAccount;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		if(result.errorCode == 0)
		{
			this.listener.onResult(result);
		}
		else if(result.errorCode == 40001)
		{
			// The failed result is passed along because its errorText becomes an argument of the
			// repeated linkPaidGoogleAccount call.
			this.activity.runOnUiThread(new LinkPaidGoogleAccountRetry(this, result));
		}
		else
		{
			this.listener.onResult(result);
		}
	}
}
