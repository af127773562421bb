/*
 * Handles the logout result by recording the error code and auth-crash check, then calling
 * GameActivity.u(activity) before the code is examined. It then logs according to the outcome. A
 * toast appears only for failures that are neither auth-crash codes nor 10006.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class NexonToyLogoutListener implements NPListener
{
	final GameActivity activity;

	public NexonToyLogoutListener(GameActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public void onResult(NXToyResult result)
	{
		GameActivity.a(activity, result.errorCode);
		GameActivity.c(activity, activity.npAccount.isAuthCrashError(result.errorCode));

		GameActivity.u(activity);

		if(result.errorCode == 0)
		{
			GameActivity.Log.debug("[Toy] logout - " + result.toString());
		}
		else if(activity.npAccount.isAuthCrashError(result.errorCode))
		{
			GameActivity.Log.debug("[Toy] logout isAuthCrashError " + result.errorCode);
		}
		else
		{
			if(result.errorCode != 10006)
			{
				activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", result.errorText, result.errorCode));
			}
			GameActivity.Log.debug("[Toy] logout fail");
		}

		// Reached after each of the three branches. By contrast, the enter and login listeners
		// never make this call on success.
		GameActivity.m(activity).set(true);
	}
}
