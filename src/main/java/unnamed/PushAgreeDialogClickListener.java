/*
 * When the push result dialog's button is pressed, passes the stored push agreement result to the
 * toy object's pushSettingListener. It does nothing if none is registered.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;
import kr.co.callalin.toy.api.result.NXToyResult;

// 수신 알림 최신화 후 알림 동의 완료 후 click listener
class PushAgreeDialogClickListener implements android.content.DialogInterface.OnClickListener{
	final PushAgreeResultListener parent;
	final NXToyResult result;
	
	PushAgreeDialogClickListener(PushAgreeResultListener parent, NXToyResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The listener is looked up at click time, so a listener set after the dialog opened still
		// gets the result.
		if(NXToyPushNSMSActivity.getToy(parent.activity).pushSettingListener != null) {
			NXToyPushNSMSActivity.getToy(parent.activity).pushSettingListener.onResult(result);
		}
	}
}
