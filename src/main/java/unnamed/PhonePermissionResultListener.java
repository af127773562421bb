/*
 * Receives the outcome of the READ_PHONE_STATE request. If the first grant result is granted, it
 * reads the device's phone number into the activity. When that number is non-empty it continues to
 * the phone-collect policy check; otherwise it shows the settings view with false. A denial or an
 * empty result shows the permission alert, whose button goes through
 * PermissionDeniedDialogListener.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionListener;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

class PhonePermissionResultListener implements NXRuntimePermissionListener {
	
	final PhonePermissionPolicyListener policyListener;
	final NXRuntimePermissionManager permissionManager;
	
	PhonePermissionResultListener(PhonePermissionPolicyListener policyListener, NXRuntimePermissionManager permissionManager) {
		this.policyListener = policyListener;
		this.permissionManager = permissionManager;
	}
	
	@Override
	public void onResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first entry is checked, matching the single permission requested; an empty
		// array counts as denied.
		if( grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) ){
			NXToyPushNSMSActivity.setPhoneNumber(policyListener.activity,NXTelephonyUtil.getPhoneNumber(policyListener.activity));
			if(NXToyPushNSMSActivity.getPhoneNumber(policyListener.activity)!=null && !NXToyPushNSMSActivity.getPhoneNumber(policyListener.activity).equals("")){
				NXToyPushNSMSActivity.checkPhoneCollectPolicy(policyListener.activity);
			}else{
				NXToyPushNSMSActivity.showSettingView(policyListener.activity, false);
			}
		}else{			
			permissionManager.showPermissionAlert(policyListener.activity, NXToyPushNSMSActivity.getLocaleManager(policyListener.activity).getString(R.string.npres_runtime_permission_message_after),new PermissionDeniedDialogListener(this));
		}
	}
}
