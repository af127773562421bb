/*
 * Dialog click handler that retries login for the login type fixed at construction, passing the
 * manager, activity and listener to retryLogin. Which button was clicked does not matter.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class LoginRetryWithTypeListener implements DialogInterface.OnClickListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;
    /**
     * loginType is captured when the listener is built, so the retry uses it rather than the
     * manager's pending type.
     */
    final int loginType;

    public LoginRetryWithTypeListener(NXToyAuthManager manager, Activity activity, NPListener listener, int loginType) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NXToyAuthManager.retryLogin(this.manager, this.activity, this.listener, this.loginType);
    }
}
