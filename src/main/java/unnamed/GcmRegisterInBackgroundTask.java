/*
 * Posted by GcmRegistrationCheckTask when no usable registration id exists, it passes that task's
 * context and listener to NPGcmUtil.registerInBackground.
 */
package unnamed;

import android.util.Log;

import kr.co.callalin.npaccount.gcm.NPGcmUtil;

class GcmRegisterInBackgroundTask implements Runnable
{
	final GcmRegistrationCheckTask owner;

	GcmRegisterInBackgroundTask(GcmRegistrationCheckTask owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		Log.i("NPGCM", "registerInBackground");
		NPGcmUtil.registerInBackground(owner.context, owner.listener);
	}
}
