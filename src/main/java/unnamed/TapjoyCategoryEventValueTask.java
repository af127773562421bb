/*
 * Holds a category, an event name and one long value. When run, it reports them through
 * Tapjoy.trackEvent with no string parameters and logs them.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TapjoyCategoryEventValueTask implements Runnable
{
	final GameActivity activity;
	final String category;
	final String eventName;
	final long value;
	
	public TapjoyCategoryEventValueTask(GameActivity _activity, String _category, String _name, long _value)
	{
		activity = _activity;
		category = _category;
		eventName = _name;
		value = _value;
	}
	
	@Override
	public void run() 
	{
    	Tapjoy.trackEvent(category, eventName, value);
    	GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + value);		
	}

}
