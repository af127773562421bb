/*
 * Adapts the three-argument SNS auth callback to NPListener by wrapping state and message in a
 * plain NXToyResult with no request tag; the bundle is discarded.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class AuthResultWrapper implements NXAuthListener
{
	final NPAccount					account;
	final NPListener					listener;

	public AuthResultWrapper(NPAccount account, NPListener listener)
	{
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onResult(int state, String message, Bundle bundle)
	{
		// There is no null check here, so listener is required.
		this.listener.onResult(new NXToyResult(state, message, message));
	}
}
