/*
 * Receives the Twitter access token and sends a GetNpsnWithTwitter request, built on the parent's
 * session manager, with NpsnResultRelay as its completion listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;

class TwitterNpsnRequester implements NXAuthListener {
	final TwitterAuthCallback parent;
	
	
	TwitterNpsnRequester(TwitterAuthCallback parent)
	{
		this.parent = parent;
	}
	
	
	@Override
	public void onResult(int resultCode, String msg, Bundle data) {
		NXToyGetNpsnRequest request = (NXToyGetNpsnRequest) NXToyRequestUtil.create(NXToyRequestType.GetNpsnWithTwitter, NXToyAuthManager.getSessionManager(parent.authManager));
		request.setListener(new NpsnResultRelay(this));
        // The token is the access and secret tokens joined by a comma, e.g. "abc" and "xyz" give
        // "abc,xyz"; the result code is not checked before reading them.
        String token = data.getString("KEY_ACCESSTOKEN") + "," + data.getString("KEY_SECRETTOKEN");
        // 102 is the same plugin type that LogoutOthersAndLogin casts to NPTwitter.
        int type = 102;
		request.set(parent.twitter.getID(), token, type);
		parent.authManager.sendRequest(request);
	}
}
