/*
 * Checks whether a stored GCM registration id can be reused. It loads the id into NPGcmUtil and
 * clears it when the stored app version differs from the current one. It then either posts
 * GcmRegisterInBackgroundTask to the UI thread or reports 0 to the listener at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;

public final class GcmRegistrationCheckTask implements Runnable
{
	final Context context;
	final Activity activity;
	final NPGCMListener listener;

	public GcmRegistrationCheckTask(Context context, Activity activity, NPGCMListener listener)
	{
		this.context = context;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// A stored registration id is discarded when missing or saved by another app version
		SharedPreferences prefs = NPGcmUtil.getGcmPreferences(context);
		NPGcmUtil.setRegistrationId(prefs.getString("registration_id", ""));
		if ("".equalsIgnoreCase(NPGcmUtil.getRegistrationId()))
		{
			Log.i("NPGCM", "Registration not found.");
			NPGcmUtil.setRegistrationId("");
		}

		// Integer.MIN_VALUE is the default when no version was stored, so any other current
		// version counts as changed and clears the id.
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = NPGcmUtil.getAppVersion(context);
		if (registeredVersion != currentVersion)
		{
			Log.i("NPGCM", "App version changed.");
			NPGcmUtil.setRegistrationId("");
		}

		if ("".equalsIgnoreCase(NPGcmUtil.getRegistrationId()))
		{
			activity.runOnUiThread(new GcmRegisterInBackgroundTask(this));
		}
		else
		{
			listener.onResult(0);
		}
	}
}
