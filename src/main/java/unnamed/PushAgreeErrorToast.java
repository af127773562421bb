package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.api.result.NXToyResult;

// 수신 알림 서비스 호출 실패 시 표시될 에러 메시지용 Toast 
class PushAgreeErrorToast implements Runnable{
	final PushAgreeResultListener parent;
	final NXToyResult result;
	
	PushAgreeErrorToast(PushAgreeResultListener parent, NXToyResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public void run() {
		// Shows the server's errorText. The caller posts this through runOnUiThread.
		Toast.makeText(parent.activity.getApplicationContext(), result.errorText, 
				Toast.LENGTH_SHORT).show();
	}
}
