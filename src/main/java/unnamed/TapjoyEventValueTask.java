/*
 * When run, reports an event name with one long value to Tapjoy.trackEvent, with no category or
 * parameters, and logs both.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TapjoyEventValueTask implements Runnable
{
	final GameActivity activity;
	final String eventName;
	final long value;
	
	public TapjoyEventValueTask(GameActivity _activity, String _name, long _value)
	{
		activity = _activity;
		eventName = _name;
		value = _value;
	}

	@Override
	public void run() 
	{
    	Tapjoy.trackEvent(eventName, value);
    	GameActivity.Log.debug("TapJoy Event: " + eventName + ", " + value);		
	}
}
