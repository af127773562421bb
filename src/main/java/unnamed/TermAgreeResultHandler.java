/*
 * UI-thread handler for a term agreement result. It dismisses the progress dialog if one is
 * showing. On success it may show a push-agreement toast with the agreement date, then returns
 * RESULT_OK and finishes. On failure it shows a long toast of the result's toString and leaves the
 * screen open.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;
import kr.co.callalin.toy.api.result.NXToyAgreeTermResult;
import kr.co.callalin.toy.api.result.NXToyResult;

class TermAgreeResultHandler implements Runnable {
    final NXToyResult result;
    final TermAgreeResultPoster poster;

    TermAgreeResultHandler(TermAgreeResultPoster poster, NXToyResult result) {
        this.poster = poster;
        this.result = result;
    }

    @Override
    public void run() {
        // Dismiss runs only when the dialog exists and is showing, so a missing or already closed
        // dialog is skipped.
        if (!(NXToyTermsActivity.getProgressDialog(this.poster.activity) == null || !NXToyTermsActivity.getProgressDialog(this.poster.activity).isShowing() || NXToyTermsActivity.getProgressDialog(this.poster.activity) == null)) {
            NXToyTermsActivity.getProgressDialog(this.poster.activity).dismiss();
        }
        if (this.result.errorCode == 0) {
            // On code 0 the result is cast to NXToyAgreeTermResult; a result of another class
            // would throw ClassCastException here.
            NXToyAgreeTermResult agreeTermResult = (NXToyAgreeTermResult) this.result;
            // The toast appears only when the locale country is Korea and the activity reports a
            // toast term; otherwise the screen finishes without it.
            if (NXToyTermsActivity.getLocaleManager(this.poster.activity).getCountry() == NXLocale.COUNTRY.Korea && NXToyTermsActivity.hasToastTerm(this.poster.activity)) {
                // agreeAt is read as yyyyMMddHHmmss, passed through changeHour with 9, then
                // reformatted to yyyy-MM-dd, so only the date part reaches the toast.
                String formattedDate = NXDateUtil.formattedDate(NXDateUtil.changeHour(agreeTermResult.result.agreeAt, "yyyyMMddHHmmss", 9), "yyyyMMddHHmmss", "yyyy-MM-dd");
                this.poster.activity.showToastOfPushAgreement(formattedDate);
            }
            this.poster.activity.setResult(Activity.RESULT_OK);
            this.poster.activity.finish();
            return;
        }
        Toast.makeText(this.poster.activity, this.result.toString(), Toast.LENGTH_LONG).show();
    }
}
