/*
 * When run, hands the success response data of the captured session response to
 * onFinishedSessionTrackingSucceeded, reached from the captured handler, so that call happens on
 * whichever thread executes this runnable.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.SessionResponseData;

public class SessionSuccessNotifier implements Runnable {
	final ActivityHandler handler;
	final SessionResponseData data;
	
	
	public SessionSuccessNotifier(ActivityHandler handler, SessionResponseData data)
	{
		this.handler = handler;
		this.data = data;
	}
    @Override
    public void run() {
        ActivityHandler.g(handler).p.onFinishedSessionTrackingSucceeded(data.getSuccessResponseData());
    }
}
