// Stands in for the HockeyApp crash-report SDK's net.hockeyapp.android.CrashManagerListener (type only).
package net.hockeyapp.android;

public abstract class CrashManagerListener {
}
