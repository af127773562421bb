/*
 * Holder for a referrer string and its click time, which ActivityMessageHandler unpacks for its
 * click-info messages.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class PendingTrackingInfo {
    String referrer;
    final ActivityHandler activityHandler;
    long clickTime;

    public PendingTrackingInfo(ActivityHandler activityHandler, String referrer, long clickTime) {
        this.activityHandler = activityHandler;
        this.referrer = referrer;
        this.clickTime = clickTime;
    }

}
