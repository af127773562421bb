/*
 * Robolectric tests for file-backed storage and the runtime permission manager. The storage test
 * saves, waits on the saving flag, then reads the file back through a second instance. The
 * permission test goes through the rationale dialog to the system request and delivers the answer
 * by hand; a permission that is already granted is answered at once with no dialog.
 */
package kr.co.callalin.mdev.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.storage.NPAStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MdevAndroidTest {

    @Test
    public void storageSavesThenLoads() throws Exception {
        NPAStorage storage = new NPAStorage(RuntimeEnvironment.getApplication(), "test.json");
        // Loading a file not yet written leaves an empty map, which the next line checks.
        storage.load();
        assertEquals(0, NPAStorage.getDataMap(storage).size());
        ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
        data.put("name", "value");
        NPAStorage.setDataMap(storage, data);
        storage.save();
        // Save returns while writing goes on; the flag stays set until it ends, so the test waits
        // before reopening.
        while (NPAStorage.getSavingFlag(storage).get()) {
            Thread.sleep(10);
        }
        // A second instance on the same file name can only see the value if it reached the file.
        NPAStorage reopened = new NPAStorage(RuntimeEnvironment.getApplication(), "test.json");
        reopened.load();
        assertEquals("value", NPAStorage.getDataMap(reopened).get("name"));
    }

    @Test
    public void permissionAskedAfterRationaleThenGrantedOrDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NXRuntimePermissionManager manager = NXRuntimePermissionManager.getInstance();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        int[][] answer = new int[1][];
        // Request code 7 with the rationale text "why"; the callback keeps only the grant results.
        manager.requestPermissions(activity, phone, 7, "why", (code, permissions, grants) -> answer[0] = grants);
        // The rationale dialog is shown through the main looper, so it exists only after idling.
        ShadowLooper.idleMainLooper();
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Accepting the rationale is what leads to the system permission request checked below.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertArrayEquals(phone, asked.requestedPermissions);
        // No answer has arrived yet, since the system result has not been delivered.
        assertNull(answer[0]);

        // The test delivers the result as the activity would pass it on; a single denied entry
        // means not all were granted.
        manager.onRequestPermissionsResult(7, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(NXRuntimePermissionManager.isGrantsAllPermission(answer[0]));
        // an interrupted request answers with nothing granted
        assertFalse(NXRuntimePermissionManager.isGrantsAllPermission(new int[0]));

        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answer[0] = null;
        // With the permission already granted and no rationale, the callback runs before
        // requestPermissions returns, with no looper idling.
        manager.requestPermissions(activity, phone, 8, null, (code, permissions, grants) -> answer[0] = grants);
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, answer[0]);
    }
}
