// Stands in for the MobileAppTracker tracking SDK's com.mobileapptracker.MATParameters: keeps what it is set.
package com.mobileapptracker;

public class MATParameters {
    private String appAdTrackingEnabled;
    private String androidIdSha1;
    private String androidIdSha256;

    public void setAppAdTrackingEnabled(String appAdTrackingEnabled) {
        this.appAdTrackingEnabled = appAdTrackingEnabled;
    }

    public void setAndroidIdSha1(String androidIdSha1) {
        this.androidIdSha1 = androidIdSha1;
    }

    public void setAndroidIdSha256(String androidIdSha256) {
        this.androidIdSha256 = androidIdSha256;
    }
}
