/*
 * Runnable that opens the account menu dialog on the stored activity and hands the caller's
 * listener straight to that dialog; run never reads authManager.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;
import kr.co.callalin.toy.listener.NPListener;

public class AccountMenuRunnable implements Runnable
{
	final NXToyAuthManager authManager;
	final Activity activity;
	final NPListener listener;

	public AccountMenuRunnable(NXToyAuthManager authManager, Activity activity, NPListener listener)
	{
		this.authManager = authManager;
		this.activity = activity;
		this.listener = listener;
	}

	public void run()
	{
		// The dialog is built and shown only when run executes, and showing a dialog needs the
		// activity's UI thread.
		new NPAccountMenuDialog(this.activity, this.listener).show();
	}
}
