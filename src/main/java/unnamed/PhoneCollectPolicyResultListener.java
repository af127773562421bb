/*
 * Handles the result of a request that turns phone-number collection on or off. On success it
 * flips the local agreement flag, redraws the toggle and stores a save time 24 hours ahead. It
 * then shows a confirmation dialog whose button forwards the result. On failure it toasts the
 * server's error text on the UI thread.
 */
package unnamed;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PhoneCollectPolicyResultListener implements NPListener {
	final NXToyPushNSMSActivity activity;
	
	public PhoneCollectPolicyResultListener(NXToyPushNSMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(NXToyResult result) {
		NXLog.debug("validate policy result : " + result.toString());
		if(result.errorCode == 0){
			
			// Adds 24 hours to the current time in yyyyMMddHHmmss form and parses it as a long.
			// PhoneCollectToggleClickListener compares against this value numerically and blocks
			// another change until that time.
			long saveTime = Long.valueOf(NXDateUtil.changeHour
					(NXDateUtil.getCurrentTimeFormat("yyyyMMddHHmmss"), "yyyyMMddHHmmss", 24));
			
			String message = "";
			
			// The flag is flipped from its current local value, not read from the result.
			if(NXToyPushNSMSActivity.isPhoneCollectAgree(activity)) {
				NXToyPushNSMSActivity.setPhoneCollectAgree(activity, false);
				message = NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_phone_collect_off_success);
			}
			else {
				NXToyPushNSMSActivity.setPhoneCollectAgree(activity, true);
				message = NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_phone_collect_on_success);
			}
			
			NXToyPushNSMSActivity.setPushImage(activity, NXToyPushNSMSActivity.getPhoneCollectToggle(activity).getId(), NXToyPushNSMSActivity.isPhoneCollectAgree(activity));
			NXToyPushNSMSActivity.getUserInfo(activity).setPhoneNumberSaveTime(saveTime);
			
			NXToyPushNSMSActivity.showMessageDialog(activity, message, new PhoneCollectDialogClickListener(this, result));
		}
		else{
			activity.runOnUiThread(new PhoneCollectErrorToast(this, result));
		}
	}
}
