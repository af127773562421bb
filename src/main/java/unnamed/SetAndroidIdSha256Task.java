/*
 * Writes the stored string into the tracker's parameters as its SHA-256 Android ID value when run,
 * passing it exactly as received.
 */
package unnamed;

import com.mobileapptracker.MobileAppTracker;

public class SetAndroidIdSha256Task implements Runnable {
    final MobileAppTracker tracker;
    private final String androidIdSha256;

    public SetAndroidIdSha256Task(MobileAppTracker tracker, String androidIdSha256) {
        this.tracker = tracker;
        this.androidIdSha256 = androidIdSha256;
    }
    
    @Override
    public void run() {
        tracker.params.setAndroidIdSha256(androidIdSha256);
    }
}
