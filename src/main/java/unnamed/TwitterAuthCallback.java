/*
 * First step of an NPSN lookup with Twitter. On a successful sign-in result it asks the NPTwitter
 * plugin for an access token and passes a TwitterNpsnRequester, which sends the NPSN request.
 * NpsnResultRelay then returns that request's result to this object's listener. Its fields are
 * read directly by those helper classes.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class TwitterAuthCallback implements NXAuthListener {
	final NXToyAuthManager authManager;
	final NPTwitter twitter;
	final NPListener listener;
	
	public TwitterAuthCallback(NXToyAuthManager authManager, NPTwitter twitter, NPListener listener)
	{
		this.authManager = authManager;
		this.twitter = twitter;
		this.listener = listener;
	}
	@Override
	public void onResult(int resultCode, String msg, Bundle data) {
		if(resultCode == 0)
		{
			// on success, fetch the access token and then request the NPSN with it
			twitter.getAccessToken(NXToyAuthManager.getActivity(authManager), new TwitterNpsnRequester(this));
		}
		else
		{
			NXLog.debug(""+msg);
			// A failure keeps the original result code, uses the login-failed text with the
			// plugin's message as the second text, and is tagged GetNpsnWithTwitter.
			NXToyResult result = new NXToyResult(resultCode, NXToyAuthManager.getContext(authManager).getString(R.string.npres_loginfailed), msg);
			result.requestTag = NXToyRequestType.GetNpsnWithTwitter.getCode();
			listener.onResult(result);
		}
	}

}
