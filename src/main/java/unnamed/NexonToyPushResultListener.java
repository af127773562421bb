/*
 * Applies the result of a push on or off request. On code 0 it passes true to GameActivity.e for
 * an OnPush request tag and false for OffPush, leaving any other tag untouched. Any non-zero code
 * shows the error text and code as a toast.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class NexonToyPushResultListener implements NPListener
{
	final GameActivity activity;
	
	public NexonToyPushResultListener(GameActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public void onResult(NXToyResult result) 
	{
		if(result.errorCode == 0)
		{
			if(result.requestTag == NXToyRequestType.OnPush.getCode())
			{
				GameActivity.e(activity, true);
			}
			else if(result.requestTag == NXToyRequestType.OffPush.getCode())
			{
				GameActivity.e(activity, false);
			}
		}
		else
		{
			activity.AndroidThunkJava_ShowToastMessage(String.format("%s (%d)", result.errorText, result.errorCode));
		}
	}
}
