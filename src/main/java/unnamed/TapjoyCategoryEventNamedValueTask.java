/*
 * Holds one Tapjoy event with a category, two parameters and a single named long value. When run,
 * it sends them through Tapjoy.trackEvent and writes a debug log line.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TapjoyCategoryEventNamedValueTask implements Runnable
{
	final GameActivity activity;
	final String category;
	final String eventName;
	final String param1;
	final String param2;
	final String valueName;
	final long value;
	
	public TapjoyCategoryEventNamedValueTask(
			GameActivity _activity,
			String _category,
			String _eventName,
			String _param1,
			String _param2,
			String _valueName,
			long _value)
	{
		activity = _activity;
		category = _category;
		eventName = _eventName;
		param1 = _param1;
		param2 = _param2;
		valueName = _valueName;
		value = _value;
	}

	@Override
	public void run() 
	{
    	Tapjoy.trackEvent(category, eventName, param1, param2, valueName, value);
    	// The pieces are joined with no separator after "Category" and "valueName", so category
    	// "shop" prints as "TapJoy Categoryshop".
    	GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2 + ", valueName" + valueName + " :" + value);		
	}
}
