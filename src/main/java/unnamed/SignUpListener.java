/*
 * Handles the sign-up request result. The progress dialog closes, then code 0 or codes 1201, 1202
 * and 1301 finish the activity with the session JSON. Any other code shows a toast and keeps the
 * screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;

public class SignUpListener implements NXToyEmailListener {

    final NPEmailSignUpActivity  activity;

    public SignUpListener(NPEmailSignUpActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String resultDescription, Bundle resultData) {
        // Dismissed before the switch, so no branch leaves it open.
        NPEmailSignUpActivity.getProgressDialog(this.activity).dismiss();

        final Intent returnIntent = new Intent();
        // Attached before branching, so both finishing branches return the session.
        returnIntent.putExtra("toysession", NXJsonUtil.toJsonString(NPEmailSignUpActivity.getToySession(this.activity)));
        String temp = resultData.getString("key_result_data");
        switch (resultCode){
            case 0:
                returnIntent.putExtra("result", temp);
                // The caller gets the result data and the session JSON.
                this.activity.setResult(Activity.RESULT_OK, returnIntent);
                this.activity.finish();
                break;
            // Unlike EmailLoginListener, these codes add no result string, so only the session
            // JSON goes back, with the code itself as the result.
            case 1201:
            case 1202:
            case 1301:
                // the result code itself is passed back to the caller, without result data
                this.activity.setResult(resultCode, returnIntent);
                this.activity.finish();
                break;
            default:
                // The description is shown as a toast, and the user stays on the sign-up screen.
                this.activity.showToastMessage(resultDescription);
                break;
        }
    }
}
