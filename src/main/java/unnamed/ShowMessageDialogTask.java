/*
 * Builds and shows a cancelable alert dialog whose body is a text view made from the message. Its
 * single positive button is labelled with the localized confirm string and calls the given
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXUIUtil;
import kr.co.callalin.toy.android.ui.baseplate.NXToyPushNSMSActivity;

public class ShowMessageDialogTask implements Runnable{
	final NXToyPushNSMSActivity activity;
	final String message;
	/**
	 * May be null; the positive button then only dismisses the dialog.
	 */
	final DialogInterface.OnClickListener listener;
	
	public ShowMessageDialogTask(NXToyPushNSMSActivity activity, String message,
			 DialogInterface.OnClickListener listener) {
		this.activity = activity;
		this.message = message;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog alertDialog = builder.
				setView(NXUIUtil.makeTextView(activity, message, 0)).
				setCancelable(true).
				setPositiveButton(NXToyPushNSMSActivity.getLocaleManager(activity).getString(R.string.confirm), listener).create();
		
		alertDialog.show();
	}
}
