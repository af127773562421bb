/*
 * When the phone-collect success dialog is confirmed, forwards the stored change result to the toy
 * object's pushSettingListener, and does nothing if none is set.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;
import kr.co.callalin.toy.api.result.NXToyResult;

// 다이얼로그 메시지의 '확인' 클릭 시 눌렸을 때 처리.
class PhoneCollectDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final PhoneCollectPolicyResultListener parent;
	final NXToyResult result;
	
	PhoneCollectDialogClickListener(PhoneCollectPolicyResultListener parent, NXToyResult result) {
		this.parent = parent;
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The listener is looked up at click time, not when the dialog was built.
		if(NXToyPushNSMSActivity.getToy(parent.activity).pushSettingListener != null) {
			NXToyPushNSMSActivity.getToy(parent.activity).pushSettingListener.onResult(result);
		}
	}
}
