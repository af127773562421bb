package unnamed;

import android.view.View;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

public class PushToggleClickListener implements View.OnClickListener {
	final NXToyPushNSMSActivity activity;
	
	public PushToggleClickListener(NXToyPushNSMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// 처리 중에는 done이 오기전 까지 disable됨
		NXToyPushNSMSActivity.getPushToggle(activity).setEnabled(false);
		
		// 현재 서비스 동의 상태 확인을 위해...
		int agreeStatus = NXToyPushNSMSActivity.getUserInfo(activity).getPushAgree();
		
		// The toggle stays disabled until EnablePushButtonTask runs after the server answers.
		NXLog.debug("agree status(push) : " + agreeStatus);	
		
		// 현재 상태의 반대로 수신 알림 동의 변경
		if(agreeStatus == 0) {
			// Status 0 requests agreement with 1. Any other value, not only 1, requests 0.
			NXToyPushNSMSActivity.getToy(activity).setPushAgreement(1, NXToyPushNSMSActivity.getPushAgreeListener(activity));
		}
		else {
			NXToyPushNSMSActivity.getToy(activity).setPushAgreement(0, NXToyPushNSMSActivity.getPushAgreeListener(activity));
		}
	}
}
