// Stands in for the HockeyApp crash-report SDK's net.hockeyapp.android.CrashManager: takes the user's
// answer to the send-crash-report dialog.
package net.hockeyapp.android;

import net.hockeyapp.android.objects.CrashManagerUserInput;

import java.lang.ref.WeakReference;

public class CrashManager {
    public static boolean handleUserInput(CrashManagerUserInput userInput, Object userProvidedMetaData,
                                          CrashManagerListener listener, WeakReference weakContext, boolean ignoreDefaultHandler) {
        return true;
    }
}
