/*
 * Handles the result of an email login request for the login activity. The progress dialog is
 * closed first. The code then decides the outcome: return the session and result to the caller,
 * show a password-check message, or show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;

public class EmailLoginAltListener implements NXToyEmailListener {

    final NPEmailLoginActivity activity;

    public EmailLoginAltListener(NPEmailLoginActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void onComplete(int resultCode, String resultDescription, Bundle resultData) {
        // Dismissed before branching on the code, so no branch leaves the dialog open.
        NPEmailLoginActivity.getProgressDialog(this.activity).dismiss();

        final Intent returnIntent = new Intent();
        // The session is serialized to JSON before the switch, so both finishing branches return
        // it.
        returnIntent.putExtra("toysession", NXJsonUtil.toJsonString(NPEmailLoginActivity.getToySession(this.activity)));

        String temp = resultData.getString("key_result_data");
        switch (resultCode) {
            // Codes 0 and 1203 are handled the same way: the result string and RESULT_OK go back
            // and the activity closes.
            case 0:
                returnIntent.putExtra("result", temp);
                this.activity.setResult(Activity.RESULT_OK, returnIntent);
                this.activity.finish();
                break;
            case 1203:
                returnIntent.putExtra("result", temp);
                this.activity.setResult(Activity.RESULT_OK, returnIntent);
                this.activity.finish();
                break;
            case 1405:
                // Code 1405 keeps the activity open, and the message view update is posted to the
                // UI thread.
                this.activity.runOnUiThread(new ShowPasswordCheckMessageAltTask(this));
                break;
            default:
                // Any other code shows the description as a toast and leaves the screen open.
                this.activity.showToastMessage(resultDescription);
                break;
        }
    }
}
