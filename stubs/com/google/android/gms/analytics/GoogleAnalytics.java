// Stands in for Google Play services' com.google.android.gms.analytics.GoogleAnalytics: hands out trackers
// that take the hits they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Logger logger = logLevel -> { };
    private boolean appOptOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public Logger getLogger() {
        return logger;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }
}
