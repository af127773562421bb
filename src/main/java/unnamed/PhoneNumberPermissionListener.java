/*
 * Handles the outcome of the phone-number permission request. If it is granted, it reads the
 * device number and reports either success with that number or error 93001. If it is refused, it
 * shows the permission alert, and that alert's button reports error 92000 through
 * PermissionDeniedListener.
 */
package unnamed;

import android.app.Activity;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyPhoneNumberResult;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneNumberPermissionListener implements NXRuntimePermissionListener
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final NPListener listener;
	final NXRuntimePermissionManager permissionManager;

	public PhoneNumberPermissionListener(NXToyAuthManager authManager, Activity activity, NPListener listener, NXRuntimePermissionManager permissionManager)
	{
		this.authManager = authManager;
		this.activity = activity;
		this.listener = listener;
		this.permissionManager = permissionManager;
	}

	public void onResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only the first grant result is checked, and 0 is Android's PERMISSION_GRANTED. An empty
		// array, which Android delivers for an interrupted request, counts as a refusal.
		if ((grantResults.length > 0) && (grantResults[0] == 0))
		{
			String phoneNumber = NXTelephonyUtil.getPhoneNumber(this.activity);

			// A null number and an empty string both count as no number and give 93001.
			if ((phoneNumber != null) && (!phoneNumber.equals("")))
			{
				NXToyPhoneNumberResult phoneNumberResult = new NXToyPhoneNumberResult(0, "success", "");
				phoneNumberResult.result.phoneNumber = phoneNumber;
				this.listener.onResult(phoneNumberResult);
			}
			else
			{
				NXLog.debug("Not found phone number");
				this.listener.onResult(new NXToyPhoneNumberResult(93001, "Not found phone number", ""));
			}
		}
		else
		{
			// The listener is not called on this path until a button on the alert is clicked.
			this.permissionManager.showPermissionAlert(this.activity, NXToyAuthManager.getContext(this.authManager).getString(R.string.npres_runtime_permission_message_after), new PermissionDeniedListener(this));
		}
	}
}
