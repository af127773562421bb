/*
 * Callback for the plugin logout started by LogoutRetryListener. Whatever code the logout reports,
 * it forwards the original request result to the auth manager's request listener, so that result
 * arrives only after the logout.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;

class LogoutRetryCallback implements NXAuthListener
{
	final LogoutRetryListener owner;
	final NXToyResult result;

	LogoutRetryCallback(LogoutRetryListener owner, NXToyResult result)
	{
		this.owner = owner;
		this.result = result;
	}

	public void onResult(int code, String message, Bundle bundle)
	{
		NXToyAuthManager.getRequestListener(this.owner.authManager).onComplete(this.result);
	}
}
