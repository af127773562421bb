/*
 * Handles the result of turning push notifications on or off. On success it picks the message and
 * creation time by request tag and sets the push toggle image. It then shows a dialog with the
 * text from setUpdateDate, and confirming that dialog forwards the result. On failure it toasts
 * the error text. In both cases it then re-enables the push toggle on the UI thread.
 */
package unnamed;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyOffPushResult;
import kr.co.callalin.toy.api.result.NXToyOnPushResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PushAgreeResultListener implements NPListener {
	final NXToyPushNSMSActivity activity;
	
	public PushAgreeResultListener(NXToyPushNSMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(NXToyResult result) {
		NXLog.debug("agree push result : " + result.toString());

		if(result.errorCode == 0) {
			String message = "";
			String createAt = "";
			
			// 수신 알림 서비스를 On 했다면...
			if(result.requestTag == NXToyRequestType.OnPush.getCode()) {
				message = NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_push_receive_on);
				createAt = ((NXToyOnPushResult)result).result.createdAt;
				NXToyPushNSMSActivity.setPushImage(activity, NXToyPushNSMSActivity.getPushToggle(activity).getId(), true);
			}
			// 수신 알림 서비스를 Off 했다면...
			else if(result.requestTag == NXToyRequestType.OffPush.getCode()) {
				message = NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.npres_push_receive_off);
				createAt = ((NXToyOffPushResult)result).result.createdAt;
				NXToyPushNSMSActivity.setPushImage(activity, NXToyPushNSMSActivity.getPushToggle(activity).getId(), false);
			}
			
			// A tag that matches neither request leaves message and createAt empty, and the dialog
			// is still shown with whatever setUpdateDate builds from them.
			String dateText = NXToyPushNSMSActivity.setUpdateDate(activity, result.errorCode, message, createAt);
			NXToyPushNSMSActivity.showMessageDialog(activity, dateText, new PushAgreeDialogClickListener(this, result));
		} 
		else {
			activity.runOnUiThread(new PushAgreeErrorToast(this, result));
		}
		
		// button disable false
		activity.runOnUiThread(new EnablePushButtonTask(this));
	}
}
