/*
 * On a successful push toggle, passes the enabled value chosen at construction to GameActivity.e
 * and calls npAccount.getUserInfo with a null listener. Failures are ignored.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class NexonToyPushToggleListener implements NPListener
{
	final GameActivity activity;
	final boolean enabled;
	
	public NexonToyPushToggleListener(GameActivity _activity, boolean enable)
	{
		activity = _activity;
		enabled = enable;
	}

	@Override
	public void onResult(NXToyResult result) 
	{
		if(result.errorCode == 0)
		{
			GameActivity.e(activity, enabled);
			activity.npAccount.getUserInfo(null);
		}
	}
}
