/*
 * Creates a non-cancelable progress dialog reading Loading... for the activity, stores it in the
 * plate manager and shows it. CustomerServiceResultTask later dismisses the dialog stored there.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import kr.co.callalin.npaccount.plate.NXPlateManager;

public class ShowLoadingDialogTask implements Runnable
{
	final NXPlateManager plateManager;

	final Activity activity;

	public ShowLoadingDialogTask(NXPlateManager manager, Activity activity)
	{
		plateManager = manager;
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Each run replaces the stored dialog, so a later dismissal through the manager reaches
		// only the most recent one.
		NXPlateManager.setProgressDialog(plateManager, new ProgressDialog(activity));
		NXPlateManager.getProgressDialog(plateManager).setOwnerActivity(activity);
		NXPlateManager.getProgressDialog(plateManager).setCancelable(false);
		NXPlateManager.getProgressDialog(plateManager).setMessage("Loading...");
		NXPlateManager.getProgressDialog(plateManager).show();
	}
}
