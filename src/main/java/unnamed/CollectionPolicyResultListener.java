/*
 * Receives the outcome of the phone-number collection policy check for the push/SMS settings
 * screen. A zero error code updates the stored agreement flag from the result code. It then
 * redraws the phone-collect toggle from that flag and reveals the settings view. Any other error
 * code posts CollectionPolicyErrorToast to the UI thread.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.listener.NPListener;

public class CollectionPolicyResultListener implements NPListener {
	final NXToyPushNSMSActivity activity;
	
	public CollectionPolicyResultListener(NXToyPushNSMSActivity activity) {
		this.activity = activity;
	}
	
	/* 전화번호 수집 동의 여부를 확인하여 화면에 반영
	 * 전화번호 수집 동의 여부는 code라는 값이 2501이면 동의 한거고 2505면 동의 하지 않은 것이다.
	 */
	@Override
	public void onResult(NXToyResult data) {
		NXLog.debug("get collection phone number Policy result : " + data.toString());
		
		// Any result that is not an NXToyValidatePolicyResult throws ClassCastException here.
		NXToyValidatePolicyResult result = (NXToyValidatePolicyResult)data;
		
		if(result.errorCode == 0){
			// Codes other than 2501 and 2505 leave the flag as it was, but the toggle is still
			// redrawn and the view still shown below.
			switch(result.result.code) {
				case 2501:
					NXToyPushNSMSActivity.setPhoneCollectAgree(activity, true);
					break;
				case 2505:
					NXToyPushNSMSActivity.setPhoneCollectAgree(activity, false);
					break;
			}
			
			NXToyPushNSMSActivity.setPushImage(activity, NXToyPushNSMSActivity.getPhoneCollectToggle(activity).getId(), NXToyPushNSMSActivity.isPhoneCollectAgree(activity));
			NXToyPushNSMSActivity.showSettingView(activity, true);
		}
		else{
			activity.runOnUiThread(new CollectionPolicyErrorToast(this));
		}
	}
	
}
