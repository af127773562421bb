/*
 * Handles taps on the phone-collect toggle. While the stored save time is still ahead of now, it
 * only shows an in-progress message that matches the current agreement. Otherwise it requests
 * delete when currently agreed and put when not.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

public class PhoneCollectToggleClickListener implements View.OnClickListener {
	final NXToyPushNSMSActivity activity;
	
	public PhoneCollectToggleClickListener(NXToyPushNSMSActivity activity) {
		this.activity = activity;
	}
	
	// 전화번호 자동수집 정책 검증 후 현재 값을 확인하여 수신 알림 서비스 작업 처리
	@Override
	public void onClick(View v) {
	
		// 현재 시간 알아오기
		String nowTime = NXDateUtil.getCurrentTimeFormat("yyyyMMddHHmmss");

		// Both sides are yyyyMMddHHmmss digits, so comparing them as longs orders them by time. A
		// save time equal to now already allows a new request.
		if(Long.valueOf(NXToyPushNSMSActivity.getUserInfo(activity).getPhoneNumberSaveTime()) > Long.valueOf(nowTime)){
			String message="";
			
			if(NXToyPushNSMSActivity.isPhoneCollectAgree(activity)){
				message = NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_phone_collect_on_working);
			}
			else{
				message = NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_phone_collect_off_working);
			}
			
			NXToyPushNSMSActivity.showMessageDialog(activity, message, null);
		}
		else{
			if(NXToyPushNSMSActivity.isPhoneCollectAgree(activity)) {
				NXToyPushNSMSActivity.requestPhoneCollect(activity, "delete");
			}
			else {
				NXToyPushNSMSActivity.requestPhoneCollect(activity, "put");						
			}
		}		
	}
}
