// Stands in for Google Play services' com.google.android.gms.analytics.Logger.
package com.google.android.gms.analytics;

public interface Logger {
    void setLogLevel(int logLevel);

    class LogLevel {
        public static final int INFO = 1;
    }
}
