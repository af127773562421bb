/*
 * Handles the result of the email check step on the login check activity. After the progress
 * dialog is dismissed, code 0 hands the entered email, login type and mode to the email manager to
 * choose the next login step. Any other code shows a toast.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.android.sns.manager.NXToyEmailParam;
import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;

public class EmailLoginCheckListener implements NXToyEmailListener {

    final NPEmailLoginCheckActivity  activity;

    public EmailLoginCheckListener(NPEmailLoginCheckActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String resultDescription, Bundle resultData) {
        NPEmailLoginCheckActivity.getProgressDialog(this.activity).dismiss();

        switch (resultCode) {
            case 0:
                // The email text is read when this callback runs, not when the request was sent.
                NXToyEmailParam param = new NXToyEmailParam();
                param.email = NPEmailLoginCheckActivity.getEmailInput(this.activity).getText().toString();
                param.loginType = NPEmailLoginCheckActivity.getLoginType(this.activity);
                param.mode = NPEmailLoginCheckActivity.getMode(this.activity);
                // The bundle from this check is passed on as received, together with the
                // activity's session.
                NPEmailLoginCheckActivity.getEmailManager(this.activity).determineEmailLoginProcess(this.activity, param, NPEmailLoginCheckActivity.getToySession(this.activity),resultData);
                break;
            default:
                // On failure the activity stays open, so the user can edit the email and try
                // again.
                this.activity.showToastMessage(resultDescription);
                break;
        }
    }
}
