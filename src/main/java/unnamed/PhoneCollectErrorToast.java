package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.api.result.NXToyResult;

// 전화번호 수집 설정 변경 실패 시 표시될 에러 메시지용 Toast 
class PhoneCollectErrorToast implements Runnable{
	final PhoneCollectPolicyResultListener parent;
	final NXToyResult result;
	
	PhoneCollectErrorToast(PhoneCollectPolicyResultListener parent, NXToyResult result) {
		this.parent = parent;
		this.result = result;
	}
	@Override
	public void run() {
		// Shows the server's errorText for a failed collection change. The caller posts it on the
		// UI thread.
		Toast.makeText(parent.activity.getApplicationContext(), result.errorText, 
				Toast.LENGTH_SHORT).show();
	}
}
