/*
 * Ends the loading state of the push/SMS screen by dismissing the progress dialog and showing the
 * push layout. It also shows the phone-collect layout, but only when visible is true; false does
 * not hide it.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

public class ShowSettingsViewTask implements Runnable{
	final NXToyPushNSMSActivity activity;
	final boolean visible;
	
	public ShowSettingsViewTask(NXToyPushNSMSActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}
	
	@Override
	public void run() {
		
		NXToyPushNSMSActivity.getProgressDialog(activity).dismiss();
		NXToyPushNSMSActivity.getPushLayout(activity).setVisibility(View.VISIBLE);
		if(visible){
			NXToyPushNSMSActivity.getPhoneCollectLayout(activity).setVisibility(View.VISIBLE);
		}
	}
}
