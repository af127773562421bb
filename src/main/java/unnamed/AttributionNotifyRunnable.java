/*
 * Runnable that calls onAttributionChanged with values read from the stored Adjust
 * ActivityHandler.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AttributionNotifyRunnable implements Runnable
{
	final ActivityHandler handler;

	public AttributionNotifyRunnable(ActivityHandler handler)
	{
		this.handler = handler;
	}

	public void run()
	{
		ActivityHandler.g(this.handler).i.onAttributionChanged(ActivityHandler.h(this.handler));
	}
}
