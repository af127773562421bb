/*
 * Holds a category, event name, two string parameters and one long value. When run, it forwards
 * all five to Tapjoy.trackEvent and then logs them, so the call carries two strings plus one
 * unnamed value.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TapjoyCategoryEventThreeParamsTask implements Runnable 
{
	final GameActivity activity;
	final String category;
	final String eventName;
	final String param1;
	final String param2;
	final long value;
	
	public TapjoyCategoryEventThreeParamsTask(GameActivity _activity, String _category,String _name,String _param1,String _param2, long _value)
	{
		activity = _activity;
		category = _category;
		eventName = _name;
		param1 = _param1;
		param2 = _param2;
		value = _value;
	}

	@Override
	public void run() 
	{
    	Tapjoy.trackEvent(category, eventName, param1, param2, value);
    	GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2 + ", " + value);		
	}
}
