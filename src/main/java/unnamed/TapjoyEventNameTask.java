/*
 * When run, reports a bare event name to Tapjoy.trackEvent, with no category, parameters or value,
 * and logs it.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TapjoyEventNameTask implements Runnable
{
	final GameActivity activity;
	final String eventName;
	
	public TapjoyEventNameTask(GameActivity _activity, String _name)
	{
		activity = _activity;
		eventName = _name;
	}

	@Override
	public void run() 
	{
		Tapjoy.trackEvent(eventName);
    	GameActivity.Log.debug("TapJoy Event: " + eventName);	
	}

}
