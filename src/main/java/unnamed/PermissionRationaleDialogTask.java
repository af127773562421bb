/*
 * Runnable that shows a permission rationale alert on the given activity, with a single OK button
 * wired to the supplied click listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;

public class PermissionRationaleDialogTask implements Runnable {

    final NXRuntimePermissionManager manager;
    final Activity                   activity;
    final String                     message;
    final DialogInterface.OnClickListener listener;

    public PermissionRationaleDialogTask(NXRuntimePermissionManager manager, Activity activity, String message, DialogInterface.OnClickListener listener){
        this.manager = manager;
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Uses the platform's light alert dialog theme, not the activity's own theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setMessage(this.message)
                .setPositiveButton(android.R.string.ok, this.listener);
        // Back presses and outside taps do not dismiss it, so OK, the only button, is how the user
        // closes it and triggers the listener.
        builder.setCancelable(false);
        builder.create().show();
    }
}
