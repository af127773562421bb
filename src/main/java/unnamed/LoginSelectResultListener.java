/*
 * NPListener for the login select screen that handles a result on the thread that delivers it,
 * without posting to the UI thread. It hides the loading view, then finishes with RESULT_OK on 0,
 * finishes with RESULT_CANCELED on 1301 with only errorCode in the intent, resolves an already
 * logged-in user on 1202, and shows a toast for any other code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginSelectActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginSelectResultListener implements NPListener {
    final NXToyLoginSelectActivity activity;

    public LoginSelectResultListener(NXToyLoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        this.activity.nploginLoading.setVisibility(View.GONE);
        if (result.errorCode == 0) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        String message = null;
        if (result.errorCode == 1301) {
            Intent intent = new Intent();
            intent.putExtra("errorCode", result.errorCode);
            this.activity.setResult(Activity.RESULT_CANCELED, intent);
            this.activity.finish();
        } else if (result.errorCode == 1202) {
            this.activity.npAccount = NPAccount.getInstance(this.activity);
            // Passing this listener routes the resolve result back into onResult, so a later 0
            // there finishes the activity with RESULT_OK.
            this.activity.npAccount.resolveAlreadyLoginedUser(this.activity, this);
        } else if (result.errorCode != 0) {
            message = String.format("%s(%d)", result.errorText, result.errorCode);
            Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
