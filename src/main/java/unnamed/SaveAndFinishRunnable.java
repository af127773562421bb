package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class SaveAndFinishRunnable implements Runnable
{
	final NXToyAuthManager authManager;
	final Activity activity;

	public SaveAndFinishRunnable(NXToyAuthManager authManager, Activity activity)
	{
		this.authManager = authManager;
		this.activity = activity;
	}

	/**
	 * The session is saved before finishing. setResult(-1) is Activity.RESULT_OK.
	 */
	public void run()
	{
		NXToyAuthManager.getSessionManager(this.authManager).save();
		this.activity.setResult(-1);
		this.activity.finish();
	}
}
