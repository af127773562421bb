/*
 * UI-thread handler for LoginSelectResultPoster that hides the loading view, then reacts to a
 * login result by errorCode. On 1301 it finishes the activity with RESULT_CANCELED and the error
 * in the intent. On 1202 it resolves an already logged-in user through a new NPAccount. On 2091 it
 * parses errorDetail as JSON and shows an alert whose buttons go to ChannelingAgreeListener and
 * ChannelingCancelListener. Other nonzero codes show a toast, and 0 does nothing here.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginSelectActivity;
import kr.co.callalin.toy.api.result.NXToyResult;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSelectResultHandler implements Runnable {
    final NXToyResult result;
    final LoginSelectResultPoster poster;

    LoginSelectResultHandler(LoginSelectResultPoster poster, NXToyResult result) {
        this.poster = poster;
        this.result = result;
    }

    @Override
    public void run() {
        // The loading view is hidden for every outcome.
        this.poster.activity.nploginLoading.setVisibility(View.GONE);
        if (this.result.errorCode == 1301) {
            Intent intent = new Intent();
            intent.putExtra("errorCode", this.result.errorCode);
            intent.putExtra("errorText", this.result.errorText);
            intent.putExtra("errorDetail", this.result.errorDetail);
            // RESULT_CANCELED carries code, text and detail, so the caller can see why
            // login stopped.
            this.poster.activity.setResult(Activity.RESULT_CANCELED, intent);
            this.poster.activity.finish();
        } else if (this.result.errorCode == 1202) {
            // The new NPAccount is kept in the activity's npAccount field, and its result goes to
            // the activity's login listener, not back to this handler.
            this.poster.activity.npAccount = NPAccount.getInstance(this.poster.activity);
            this.poster.activity.npAccount.resolveAlreadyLoginedUser(this.poster.activity, NXToyLoginSelectActivity.getLoginListener(this.poster.activity));
        } else if (this.result.errorCode == 2091) {
            try {
                // errorDetail must be a JSON object holding both channelingErrorMessage and
                // channelingUrl. A missing key or non-JSON text throws JSONException, which is
                // only printed, so neither an alert nor a toast appears.
                JSONObject json = new JSONObject(this.result.errorDetail);
                String errorMessage = json.getString("channelingErrorMessage");
                String channelingUrl = json.getString("channelingUrl");
                // If either string fails NXStringUtil.isNotNull, a plain errorText toast, without
                // the code, takes the place of the alert, and the method returns early.
                if (!NXStringUtil.isNotNull(errorMessage) || !NXStringUtil.isNotNull(channelingUrl)) {
                    Toast.makeText(this.poster.activity.getApplicationContext(), this.result.errorText, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Title and button labels come from the activity's locale manager. The agree
                // listener receives channelingUrl, while the cancel listener leaves the dialog's
                // default close as the only effect.
                new AlertDialog.Builder(this.poster.activity).setTitle(NXToyLoginSelectActivity.getLocaleManager(this.poster.activity).getString(R.string.alert)).setMessage(errorMessage).setPositiveButton(NXToyLoginSelectActivity.getLocaleManager(this.poster.activity).getString(R.string.npres_channeling_agree_btn), new ChannelingAgreeListener(this, channelingUrl)).setNegativeButton(NXToyLoginSelectActivity.getLocaleManager(this.poster.activity).getString(R.string.npres_cancel), new ChannelingCancelListener(this)).create().show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (this.result.errorCode != 0) {
            String format = String.format("%s(%d)", this.result.errorText, this.result.errorCode);
            Toast.makeText(this.poster.activity.getApplicationContext(), format, Toast.LENGTH_SHORT).show();
        }
    }
}
