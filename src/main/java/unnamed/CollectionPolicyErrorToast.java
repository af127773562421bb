package unnamed;

import android.widget.Toast;

import com.callalin.npaccount.R;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

// 전화번호 자동 수집 정책 검증 호출 실패 시 표시될 에러 메시지용 Toast 
class CollectionPolicyErrorToast implements Runnable{
	final CollectionPolicyResultListener parent;
	
	CollectionPolicyErrorToast(CollectionPolicyResultListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		// Shows a fixed localized error instead of the server's errorText. The caller posts it on
		// the UI thread.
		Toast.makeText(
				parent.activity.getApplicationContext(), 
				NXToyPushNSMSActivity.getLocaleManager(parent.activity).getString(R.string.npres_push_sms_error), 
				Toast.LENGTH_SHORT).show();
	}
}
