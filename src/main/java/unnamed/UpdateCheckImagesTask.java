/*
 * Sets the check-on or check-off image on whichever toggle, push or phone-collect, has the given
 * view id.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

public class UpdateCheckImagesTask implements Runnable{
	final NXToyPushNSMSActivity activity ;
	final int id;
	final boolean checked ; 
	
	public UpdateCheckImagesTask(NXToyPushNSMSActivity activity ,int id, boolean checked  ) {
		this.activity = activity ; 
		this.id = id;
		this.checked = checked ;
	}
	
	@Override
	public void run() {
		// 처리된 결과에 따라 이미지 변경
		if(id == NXToyPushNSMSActivity.getPushToggle(activity).getId()) {
			if(checked==true) {
				NXToyPushNSMSActivity.getPushToggle(activity).setImageResource(NXToyPushNSMSActivity.RES_IMAGE_CHECK_ON);
			}
			else {
				NXToyPushNSMSActivity.getPushToggle(activity).setImageResource(NXToyPushNSMSActivity.RES_IMAGE_CHECK_OFF);
			}
		}
		else if(id == NXToyPushNSMSActivity.getPhoneCollectToggle(activity).getId()) {
			if(checked==true) {
				NXToyPushNSMSActivity.getPhoneCollectToggle(activity).setImageResource(NXToyPushNSMSActivity.RES_IMAGE_CHECK_ON);
			}
			else {
				NXToyPushNSMSActivity.getPhoneCollectToggle(activity).setImageResource(NXToyPushNSMSActivity.RES_IMAGE_CHECK_OFF);
			}
		}
	}
}
