/*
 * Runs login again once an auth plugin reports back. The plugin's status decides whether the
 * manager skips the plugin logout, and login then runs with the activity, request code and
 * listener stored at construction.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class AuthResultListener2 implements NXAuthListener {
    final NXToyAuthManager manager;

    final Activity activity;

    final int requestCode;

    final NPListener listener;

    public AuthResultListener2(NXToyAuthManager manager, Activity activity, int requestCode, NPListener listener) {
        super();
        this.manager = manager;
        this.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s, Bundle bundle) {
        // Status 0 sets the skip flag to true and any other status sets it to false; this happens
        // before login is called.
        NXToyAuthManager.setSkipPluginLogout(manager, Boolean.valueOf(i == 0));
        manager.login(activity, requestCode, listener);
    }

}
