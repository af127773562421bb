/*
 * Runnable that does nothing until run, then passes the captured response's failure data to
 * onFinishedEventTrackingFailed on the object reached through ActivityHandler.g(handler).o.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.EventResponseData;

/**
 * Reports a failed event tracking response to the registered failure listener.
 */
public class EventTrackingFailureTask implements Runnable {
    final ActivityHandler handler;
    final EventResponseData data;

    public EventTrackingFailureTask(ActivityHandler handler, EventResponseData data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        ActivityHandler.g(this.handler).o.onFinishedEventTrackingFailed(this.data.getFailureResponseData());
    }
}
