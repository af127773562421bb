/*
 * Dialog click listener that requests the stored runtime permissions for the activity under the
 * stored request code, whichever button was pressed. Its type fits the OK listener that
 * PermissionRationaleDialogTask attaches.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import java.util.List;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    final NXRuntimePermissionManager manager;
    final Activity                   activity;
    final List<String>               permissions;
    final int                        requestCode;

    public PermissionRequestClickListener(NXRuntimePermissionManager manager,
                                          Activity activity,
                                          List<String> permissions,
                                          int requestCode){
        this.manager = manager;
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is copied into a String array of its size, because requestPermissions takes an
        // array. The list is read at click time, so entries added before the click are included.
        // The outcome reaches the activity's onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(this.activity, this.permissions.toArray(new String[this.permissions.size()]), this.requestCode);
    }
}
