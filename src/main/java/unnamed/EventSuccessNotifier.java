/*
 * Runnable that hands a successfully tracked event's success response data to a callback reached
 * through the Adjust ActivityHandler; that lookup happens when run is called.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.EventResponseData;

public class EventSuccessNotifier implements Runnable {
    final ActivityHandler handler;
    final EventResponseData data;

    public EventSuccessNotifier(ActivityHandler handler, EventResponseData data) {
        super();
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        ActivityHandler.g(handler).n.onFinishedEventTrackingSucceeded(this.data.getSuccessResponseData());
    }
}
