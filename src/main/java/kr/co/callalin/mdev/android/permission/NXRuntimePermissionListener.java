/*
 * Callback that receives a permission request's code, its permissions and one result for each.
 */
package kr.co.callalin.mdev.android.permission;

public interface NXRuntimePermissionListener {
    void onResult(int requestCode, String[] permissions, int[] grantResults);
}
