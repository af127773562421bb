/*
 * Runnable that passes the failure response data of a session response to
 * onFinishedSessionTrackingFailed on an object reached through the Adjust ActivityHandler.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.SessionResponseData;

public class SessionFailureRunnable implements Runnable {
    final ActivityHandler handler;
    final SessionResponseData data;

    public SessionFailureRunnable(ActivityHandler handler, SessionResponseData data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        ActivityHandler.g(handler).q.onFinishedSessionTrackingFailed(data.getFailureResponseData());
    }
}
