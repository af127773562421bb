/*
 * Registers the device with Google Cloud Messaging off the UI thread. doInBackground delegates to
 * registerDevice, and onPostExecute passes the returned message to onRegistrationDone, which logs
 * it and then calls the listener with 0. Registration state is held in NPGcmUtil's static
 * accessors, which GcmRegistrationCheckTask also uses.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;

public final class GcmRegisterTask extends AsyncTask
{
	final Context context;

	final NPGCMListener listener;

	public GcmRegisterTask(Context context, NPGCMListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return registerDevice((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onRegistrationDone((String) result);
	}

	protected String registerDevice(Void... params)
	{
		try
		{
			String msg;
			// The GoogleCloudMessaging instance is created on first use and then reused through
			// NPGcmUtil.
			if (NPGcmUtil.getGcm() == null)
			{
				NPGcmUtil.setGcm(GoogleCloudMessaging.getInstance(context));
			}
			NPGcmUtil.setRegistrationId(NPGcmUtil.getGcm().register(NPGcmUtil.getSenderId()));
			msg = "Device registered, registration ID=" + NPGcmUtil.getRegistrationId();
			NPGcmUtil.notifyRegistered();
			NPGcmUtil.storeRegistrationId(context, NPGcmUtil.getRegistrationId());
			return msg;
		}
		catch (IOException ex)
		{
			// If register throws an IOException, setRegistrationId is never reached, so the
			// previous id stays in place and an error message is returned.
			return "Error :" + ex.getMessage();
		}
	}

	protected void onRegistrationDone(String registrationId)
	{
		android.util.Log.i("NPGCM", registrationId);
		NXLog.debug(NPGcmUtil.getRegistrationId());
		listener.onResult(0);
	}
}
