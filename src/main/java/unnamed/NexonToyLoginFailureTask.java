/*
 * Runs on the UI thread after a failed login. It shows the error text and code as a toast unless
 * the code is 10006, logs the cancellation, then calls set(true) on GameActivity.m(owner.activity)
 * in either case.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.result.NXToyResult;

class NexonToyLoginFailureTask implements Runnable 
{
	final NexonToyLoginListener owner;
	final NXToyResult result;
	
	NexonToyLoginFailureTask(NexonToyLoginListener _owner, NXToyResult _result)
	{
		owner = _owner;
		result = _result;
	}
	
	@Override
	public void run() 
	{
		if(result.errorCode != 10006)
		{
			owner.activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", result.errorText,	result.errorCode));
		}
		
		GameActivity.Log.debug("[Toy] Login Canceled :" + result.toString());
		GameActivity.m(owner.activity).set(true);
	}
}
