/*
 * Callback for the logout started by LoginFailureListener2; it ignores the logout's own code and
 * reports the saved login error to the owner's listener.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class LoginFailureLogoutCallback implements NXAuthListener
{
	final LoginFailureListener2 owner;
	final NXToyResult result;

	LoginFailureLogoutCallback(LoginFailureListener2 owner, NXToyResult result)
	{
		this.owner = owner;
		this.result = result;
	}

	public void onResult(int code, String message, Bundle bundle)
	{
		this.owner.listener.onResult(this.result);
	}
}
