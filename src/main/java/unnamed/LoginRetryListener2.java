package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Retry button. It runs i, resets the flag to null, then restarts login.
 */
public class LoginRetryListener2 implements DialogInterface.OnClickListener {
    final NXToyAuthManager manager;
    final Activity activity;
    final NPListener listener;

    public LoginRetryListener2(NXToyAuthManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NXToyAuthManager.i(this.manager);
        NXToyAuthManager.a(this.manager, (Boolean)null);
        // When g returns 9998, the four-argument overload runs. Otherwise g's value goes to the
        // seven-argument overload with null as the fourth argument.
        if(NXToyAuthManager.g(this.manager) == 9998) {
            NXToyAuthManager.a(this.manager, this.activity, NXToyAuthManager.j(this.manager), this.listener);
        } else {
            NXToyAuthManager.a(this.manager, this.activity, NXToyAuthManager.g(this.manager), null, NXToyAuthManager.k(this.manager), NXToyAuthManager.l(this.manager), this.listener);
        }

    }
}
