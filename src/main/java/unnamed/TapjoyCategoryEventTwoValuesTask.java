/*
 * Holds a Tapjoy event with a category, two parameters and two named long values. Run sends them
 * to Tapjoy.trackEvent in constructor order, name before value, and logs them. It matches
 * TapjoyCategoryEventThreeValuesTask except that it has no third name and value.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TapjoyCategoryEventTwoValuesTask implements Runnable
{
	final GameActivity activity;
	final String category;
	final String eventName;
	final String param1;
	final String param2;
	final String value1Name;
	final long value1;
	final String value2Name;
	final long value2;
	
	public TapjoyCategoryEventTwoValuesTask(
			GameActivity _activity,
			String _category,
			String _eventName,
			String _param1,
			String _param2,
			String _value1Name,
			long _value1,
			String _value2Name,
			long _value2)
	{
		activity = _activity;
		category = _category;
		eventName = _eventName;
		param1 = _param1;
		param2 = _param2;
		value1Name = _value1Name;
		value1 = _value1;
		value2Name =_value2Name;
		value2 = _value2;
	}

	@Override
	public void run() 
	{
    	Tapjoy.trackEvent(category, eventName, param1, param2, value1Name, value1, value2Name, value2);
    	GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2 + ", value1Name" + value1Name + " :" + value1 + ", value2Name" + value2Name + " :" + value2);		
	}
}
