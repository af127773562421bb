/*
 * Handles the reset-password request result. After the progress dialog closes, code 0 moves the
 * activity to its success page, and any other code shows the description as a toast.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.android.sns.ui.NPEmailResetPasswordActivity;

public class ResetPasswordListener implements NXToyEmailListener {

    final NPEmailResetPasswordActivity  activity;

    public ResetPasswordListener(NPEmailResetPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String resultDescription, Bundle resultData) {
        // Dismissed before branching, so neither outcome leaves the dialog open.
        NPEmailResetPasswordActivity.getProgressDialog(this.activity).dismiss();

        switch (resultCode) {
            case 0:
                this.activity.moveToSuccessPage();
                break;
            default:
                this.activity.showToastMessage(resultDescription);
                break;
        }
    }
}
