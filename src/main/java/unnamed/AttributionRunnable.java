/*
 * Wraps one attribution handler so that posting this Runnable to a thread or queue passes that
 * handler to the static method a.
 */
package unnamed;

import com.adjust.sdk.AttributionHandler;

public class AttributionRunnable implements Runnable {

    final AttributionHandler handler;

    public AttributionRunnable(AttributionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AttributionHandler.a(this.handler);
    }
}
