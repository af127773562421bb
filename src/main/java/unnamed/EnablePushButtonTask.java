/*
 * Re-enables the push toggle on the UI thread; PushAgreeResultListener posts it after every
 * result, success or failure.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

class EnablePushButtonTask implements Runnable {
	final PushAgreeResultListener parent;
	
	EnablePushButtonTask(PushAgreeResultListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		NXToyPushNSMSActivity.getPushToggle(parent.activity).setEnabled(true);
	}
}
