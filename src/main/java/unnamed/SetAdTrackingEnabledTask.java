/*
 * Sets the tracker's ad-tracking parameter when run, writing the string "1" for enabled and "0"
 * for disabled rather than a boolean.
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class SetAdTrackingEnabledTask implements Runnable {
    final MobileAppTracker tracker;
    private final boolean enabled;

    public SetAdTrackingEnabledTask(MobileAppTracker tracker, boolean enabled) {
        this.tracker = tracker;
        this.enabled = enabled;
    }
    
    @Override
    public void run() {
        if (enabled)
            tracker.params.setAppAdTrackingEnabled(Integer.toString(1));
        else
            tracker.params.setAppAdTrackingEnabled(Integer.toString(0));
    }
}
