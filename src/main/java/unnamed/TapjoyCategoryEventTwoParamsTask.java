/*
 * Holds a category, event name and two string parameters. When run, it reports them through
 * Tapjoy.trackEvent with no numeric value, then logs the same four strings.
 */
package unnamed;

import com.epicgames.ue4.GameActivity;
import com.tapjoy.Tapjoy;

public class TapjoyCategoryEventTwoParamsTask implements Runnable
{
	final GameActivity activity;
	final String category;
	final String eventName;
	final String param1;
	final String param2;
	
	public TapjoyCategoryEventTwoParamsTask(GameActivity _activity, String _category,String _name,String _param1,String _param2)
	{
		activity = _activity;
		category = _category;
		eventName = _name;
		param1 = _param1;
		param2 = _param2;
	}

	@Override
	public void run() 
	{
    	Tapjoy.trackEvent(category, eventName, param1, param2);
    	GameActivity.Log.debug("TapJoy Category" + category + "Event: " + eventName + ", " + param1 + ", " + param2);		
	}
}
