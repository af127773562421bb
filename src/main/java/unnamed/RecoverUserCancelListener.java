/*
 * Sends the recover-cancelled result when the recovery dialog is cancelled rather than answered by
 * a button, so backing out gives the caller the same outcome as the cancel button. Nothing is sent
 * if the listener is null.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class RecoverUserCancelListener implements
		DialogInterface.OnCancelListener {
	final NXToyAuthManager authManager;
	final NPListener listener;
	
	public RecoverUserCancelListener(NXToyAuthManager authManager, NPListener listener) {
		this.authManager = authManager;
		this.listener = listener;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (listener != null) {
			// Code 10013 with the recover-cancel message, an empty second text and the RecoverUser
			// tag mirrors RecoverUserCancelClickListener exactly.
			listener.onResult(new NXToyResult(10013, NXToyAuthManager.getContext(authManager).getString(R.string.npres_withdrawal_recover_cancel_message), "", NXToyRequestType.RecoverUser.getCode()));
		}
	}
}
