/*
 * Handles the login result, recording the error code and auth-crash check first. On code 0 it
 * requests user info and then calls npAccount.gcmInit with GameActivity.n(activity). An auth-crash
 * code calls set(true) on GameActivity.m(activity). Other codes go to NexonToyLoginFailureTask on
 * the UI thread.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class NexonToyLoginListener implements NPListener
{
	final GameActivity activity;
	
	public NexonToyLoginListener(GameActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public void onResult(NXToyResult result) 
	{
		GameActivity.a(activity, result.errorCode);
		GameActivity.c(activity, activity.npAccount.isAuthCrashError(result.errorCode));
		
		if(result.errorCode == 0)
		{
			GameActivity.Log.debug("[Toy] Login Success");
			activity.AndroidThunkJava_Toy_GetUserInfo();
			
			GameActivity.Log.debug("[Toy] gcmInit Login Success");
			activity.npAccount.gcmInit(activity, GameActivity.n(activity));
		}
		else if(activity.npAccount.isAuthCrashError(result.errorCode))
		{
			GameActivity.Log.debug(String.format("[Toy] EnterToy isAuthCrashError (%d)", result.errorCode));
			GameActivity.m(activity).set(true);
		}
		else
		{
			activity.runOnUiThread(new NexonToyLoginFailureTask(this, result));
		}
	}
}
