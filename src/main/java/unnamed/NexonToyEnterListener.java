/*
 * Handles the enterToy result by first storing the error code and its auth-crash check on the
 * activity through GameActivity.a and c. Code 0 requests user info. An auth-crash code calls
 * set(true) on GameActivity.m(activity). Every other code hands the result to EnterToyFailureTask
 * on the UI thread.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class NexonToyEnterListener implements NPListener
{
	final GameActivity activity;
	
	public NexonToyEnterListener(GameActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public void onResult(NXToyResult result) 
	{
		GameActivity.a(activity, result.errorCode);
		GameActivity.c(activity, activity.npAccount.isAuthCrashError(result.errorCode));
		
		// Code -9 fires a Tapjoy placement and a promotion request. It then still falls into the
		// last else branch, where EnterToyFailureTask ignores it.
		if(result.errorCode == -9) // 서버 점검
    	{
			activity.AndroidThunkJava_Tapjoy_CallPlacement("ServerExamination");
			activity.AndroidThunkJava_Toy_GetPromotion("serverexamination");
    	}
		
		if(result.errorCode == 0)
		{
			GameActivity.Log.debug("[Toy] EnterToy Success");
			activity.AndroidThunkJava_Toy_GetUserInfo();
		}
		else if(activity.npAccount.isAuthCrashError(result.errorCode))
		{
			GameActivity.Log.debug(String.format("[Toy] EnterToy isAuthCrashError (%d)", result.errorCode));
			GameActivity.m(activity).set(true);
		}
		else
		{
			activity.runOnUiThread(new EnterToyFailureTask(this, result));
		}
	}	
}
