/*
 * Receives the outcome of a runtime permission request: code, permissions, grants.
 */
package kr.co.callalin.npaccount.listener;

public interface NPRuntimePermissionListener {
    void onResult(int requestCode, String[] permissions, int[] grantResults);
}
