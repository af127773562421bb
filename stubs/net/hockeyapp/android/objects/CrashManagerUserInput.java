// Stands in for the HockeyApp crash-report SDK's net.hockeyapp.android.objects.CrashManagerUserInput.
package net.hockeyapp.android.objects;

public enum CrashManagerUserInput {
    CrashManagerUserInputDontSend,
    CrashManagerUserInputAlwaysSend
}
