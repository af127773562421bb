/*
 * Keeps one lazily created instance and a concurrent map from request code to listener.
 * requestPermissions answers straight away when nothing is missing; otherwise it stores the
 * listener and either fires the request click listener directly or shows a rationale alert on the
 * UI thread. onRequestPermissionsResult removes the listener before calling it, so each listener
 * hears at most one answer and an unknown code is ignored.
 */
package kr.co.callalin.mdev.android.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PermissionRationaleDialogTask;
import unnamed.PermissionRequestClickListener;
import unnamed.PermissionRequestState;

/**
 * Asks for runtime permissions. What is already granted answers at once; otherwise the system is
 * asked, after a rationale alert when a message is given, and the activity hands the answer back
 * through onRequestPermissionsResult.
 */
public class NXRuntimePermissionManager {
    private static NXRuntimePermissionManager instance;

    private final Map<Integer, NXRuntimePermissionListener> listeners = new ConcurrentHashMap<>();

    public static synchronized NXRuntimePermissionManager getInstance() {
        if (instance == null) {
            instance = new NXRuntimePermissionManager();
        }
        return instance;
    }

    /** Whether the app's manifest asks for the permission at all. */
    public boolean isPermissionFromManifest(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest declares none, which counts as not
            // requested.
            return requested != null && Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, String message,
                                   NXRuntimePermissionListener listener) {
        PermissionRequestState state = new PermissionRequestState(this);
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Only permissions not yet granted are collected, so the system is asked for those
                // alone.
                state.getPermissions().add(permission);
            }
        }
        state.setEnabled(!state.getPermissions().isEmpty());
        if (!state.getEnabled()) {
            // PERMISSION_GRANTED is 0, so a fresh int array reports every permission in the full
            // original list as granted.
            listener.onResult(requestCode, permissions, new int[permissions.length]);
            return;
        }
        // A second request with the same code replaces the first listener, which then never hears
        // back.
        listeners.put(requestCode, listener);
        PermissionRequestClickListener request = new PermissionRequestClickListener(this, activity, state.getPermissions(), requestCode);
        if (message == null) {
            // With no message there is no alert: the click listener is invoked as if the positive
            // button had been pressed, with no dialog.
            request.onClick(null, DialogInterface.BUTTON_POSITIVE);
        } else {
            showPermissionAlert(activity, message, request);
        }
    }

    /** The system's answer, as the activity received it. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        NXRuntimePermissionListener listener = listeners.remove(requestCode);
        if (listener != null) {
            listener.onResult(requestCode, permissions, grantResults);
        }
    }

    public void showPermissionAlert(Activity activity, String message, DialogInterface.OnClickListener listener) {
        activity.runOnUiThread(new PermissionRationaleDialogTask(this, activity, message, listener));
    }

    public static boolean isGrantsAllPermission(int[] grantResults) {
        // Example: {0, 0} gives true, while {0, -1} gives false at the first entry that is not
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // an empty answer is a request the system interrupted, not a grant
        return grantResults.length > 0;
    }
}
