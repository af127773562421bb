// Stands in for the MobileAppTracker tracking SDK's com.mobileapptracker.MobileAppTracker: its params.
package com.mobileapptracker;

public class MobileAppTracker {
    public final MATParameters params = new MATParameters();
}
