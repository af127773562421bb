package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.GoogleApiAvailability;

import kr.co.callalin.android.sns.NPGoogleSignIn;

/**
 * Shows Google Play services' own dialog for a resolvable error; run it on the UI thread.
 */
public class GooglePlayErrorDialogTask implements Runnable {
    final Activity activity;
    final int errorCode;

    public GooglePlayErrorDialogTask(Activity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, NPGoogleSignIn.REQUEST_PLAY_SERVICES_RESOLUTION);
        dialog.show();
    }
}
