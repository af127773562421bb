package unnamed;

import android.content.DialogInterface;

import com.callalin.android.ui.NPLoginActivity;

/**
 * Signs in again with the id and password of the login that asked for extra authentication.
 */
public class NPLoginRetryListener implements DialogInterface.OnClickListener {
    final NPLoginActivity activity;
    final String primaryArg;
    final String secondaryArg;

    public NPLoginRetryListener(NPLoginActivity activity, String primaryArg, String secondaryArg) {
        this.activity = activity;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.runOnUiThread(new LoginRetryTask(this));
    }
}
