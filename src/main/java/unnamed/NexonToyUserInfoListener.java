/*
 * Stores the user info returned by the SDK on the activity, then calls set(true) on
 * GameActivity.m(activity) after any of the three branches. On code 0 it copies the token,
 * npaCode, npsn and memType through GameActivity.b, c and a. It also passes the npsn to
 * XigncodeClient when activity.B is true, and sets the push flag through GameActivity.e.
 * Auth-crash codes are only logged; other codes show a toast.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.wellbia.xigncode.XigncodeClient;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import kr.co.callalin.toy.listener.NPListener;

public class NexonToyUserInfoListener implements NPListener
{
	final GameActivity activity;
	
	public NexonToyUserInfoListener(GameActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public void onResult(NXToyResult result) 
	{
		GameActivity.a(activity, result.errorCode);
		GameActivity.c(activity, activity.npAccount.isAuthCrashError(result.errorCode));
		// The cast happens before the code is checked, so a result that is not an
		// NXToyUserInfoResult throws even on failure.
		NXToyUserInfoResult infoResult = (NXToyUserInfoResult)result;
		
		
		if(result.errorCode == 0)
		{
			GameActivity.b(activity, infoResult.result.npToken);
			GameActivity.c(activity, infoResult.result.npaCode);
			NXToyUserInfo info = infoResult.result.npsnUserInfo;
			GameActivity.a(activity, info.npsn);
			GameActivity.b(activity, info.memType);
			
			GameActivity.Log.debug("[Toy] getUserInfo success - npsn : " + GameActivity.q(activity) + ", loginType : " + GameActivity.r(activity) + ", npaCode : " + GameActivity.t(activity));
			if(activity.B)
			{
				XigncodeClient.getInstance().setUserInfo(String.valueOf(GameActivity.q(activity)));
			}
			
			int pushAgree = infoResult.result.pushAgree;
			// Only a pushAgree of exactly 1 counts as agreement; 0, 2 or any other value passes
			// false.
			GameActivity.e(activity, pushAgree == 1 ? true : false);
		}
		else if(activity.npAccount.isAuthCrashError(result.errorCode))
		{
			GameActivity.Log.debug(String.format("[Toy] getUserInfo isAuthCrashError (%d)", result.errorCode));
		}
		else
		{
			activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", result.errorText, result.errorCode));
			GameActivity.Log.debug("[Toy] getUserInfo fail");
		}
		
		GameActivity.m(activity).set(true);
	}
}
