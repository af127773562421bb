/*
 * Writes the stored string into the tracker's parameters as its SHA-1 Android ID value when run,
 * passing it exactly as received.
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class SetAndroidIdSha1Task implements Runnable {
    final MobileAppTracker tracker;
    private final String androidIdSha1;

    public SetAndroidIdSha1Task(MobileAppTracker tracker, String androidIdSha1) {
        this.tracker = tracker;
        this.androidIdSha1 = androidIdSha1;
    }
    
    @Override
    public void run() {
        tracker.params.setAndroidIdSha1(androidIdSha1);
    }
}
