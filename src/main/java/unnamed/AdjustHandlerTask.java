/*
 * Runnable that, when run, hands its stored ActivityHandler to the static ActivityHandler.f call.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AdjustHandlerTask implements Runnable
{
	final ActivityHandler handler;

	public AdjustHandlerTask(ActivityHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		ActivityHandler.f(this.handler);
	}
}
