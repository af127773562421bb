/*
 * Reports that the user declined account recovery when the dialog button it is attached to is
 * clicked; with a null listener the click has no effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class RecoverUserCancelClickListener implements
		DialogInterface.OnClickListener {
	final NXToyAuthManager authManager;
	final NPListener listener;

	public RecoverUserCancelClickListener(NXToyAuthManager authManager, NPListener listener) {
		this.authManager = authManager;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			// The result carries code 10013, the localized recover-cancel message, an empty second
			// text and the RecoverUser tag, the same result RecoverUserCancelListener sends when
			// the dialog is cancelled.
			listener.onResult(new NXToyResult(
					10013,
					NXToyAuthManager.getContext(authManager).getString(R.string.npres_withdrawal_recover_cancel_message), "", NXToyRequestType.RecoverUser.getCode()));
		}
	}
}
