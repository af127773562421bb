/*
 * Reports a cancelled guest login when the dialog button it is attached to is clicked; the dialog
 * and the button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class GuestLoginCancelListener implements DialogInterface.OnClickListener {
	final NXToyAuthManager authManager;
	final NPListener listener;
	
	public GuestLoginCancelListener(NXToyAuthManager authManager, NPListener listener) {
		this.authManager = authManager;
		this.listener = listener;
	}
	
    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // The result carries code 10006, the localized login-cancel text from the manager's
        // context and the LoginWithGuest tag, which tells it apart from an email login failure
        // with the same code.
        NXToyLoginResult loginResult = new NXToyLoginResult(10006, NXToyAuthManager.getContext(authManager).getString(R.string.npres_logincancel));
        loginResult.requestTag = NXToyRequestType.LoginWithGuest.getCode();
        listener.onResult(loginResult);
    }
}
