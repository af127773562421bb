/*
 * Handles the button on the phone-permission denial alert by showing the push/SMS settings view
 * with false. It reaches the activity through the result listener's policy listener.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

class PermissionDeniedDialogListener implements DialogInterface.OnClickListener{
	final PhonePermissionResultListener parent;
	
	PermissionDeniedDialogListener(PhonePermissionResultListener parent ){
		this.parent = parent ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		NXToyPushNSMSActivity.showSettingView(parent.policyListener.activity, false);
	}
	
}
