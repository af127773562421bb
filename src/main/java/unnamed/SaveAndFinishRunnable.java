/*
 * Runnable that saves the current session, sets RESULT_OK and closes the activity.
 */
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
	 * The session is saved before finishing.
	 */
	public void run()
	{
		NXToyAuthManager.getSessionManager(this.authManager).save();
		// setResult has to come before finish, because Android delivers the result that is set at
		// the moment the activity finishes.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}
}
