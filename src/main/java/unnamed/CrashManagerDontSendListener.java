/*
 * Dialog click handler that passes a "don't send" crash-report choice to CrashManager, along with
 * the listener, weak reference and ignore-default flag captured when the handler is built.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.objects.CrashManagerUserInput;

public final class CrashManagerDontSendListener implements DialogInterface.OnClickListener {
  final CrashManagerListener listener;
  final WeakReference reference;
  final boolean ignoreDefault;

  public CrashManagerDontSendListener(CrashManagerListener listener, WeakReference reference,
                               boolean ignoreDefault) {
    this.listener = listener;
    this.reference = reference;
    this.ignoreDefault = ignoreDefault;
  }

  @Override public void onClick(final DialogInterface dialog, final int which) {
    // The clicked dialog and button index are ignored, and null fills the second argument, so only
    // the stored values reach the call.
    CrashManager.handleUserInput(CrashManagerUserInput.CrashManagerUserInputDontSend, null, listener, reference, ignoreDefault);
  }
}
