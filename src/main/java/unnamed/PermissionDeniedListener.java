/*
 * Click handler for the alert shown after the phone permission is refused. A click builds error
 * 92000 with the localized permission-denied text and reports it to the listener of the owning
 * PhoneNumberPermissionListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;

class PermissionDeniedListener implements DialogInterface.OnClickListener
{
	final PhoneNumberPermissionListener owner;

	PermissionDeniedListener(PhoneNumberPermissionListener owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialogInterface, int which)
	{
		NXToyResult errorResult = new NXToyResult();
		// errorText and errorDetail both get the same localized string, and which button was
		// pressed does not matter.
		errorResult.errorCode = 92000;
		errorResult.errorText = NXToyAuthManager.getContext(this.owner.authManager).getString(R.string.npres_runtime_permission_denied_msg);
		errorResult.errorDetail = NXToyAuthManager.getContext(this.owner.authManager).getString(R.string.npres_runtime_permission_denied_msg);
		NXLog.debug(errorResult.toString());
		this.owner.listener.onResult(errorResult);
	}
}
