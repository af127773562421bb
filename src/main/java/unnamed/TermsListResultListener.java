/*
 * Request listener for the terms list. On errorCode 0 it stores the terms on the activity from one
 * of two result types, filters them, and posts the filtered list to the UI thread for
 * TermsListUiUpdater to show. Nonzero results are ignored.
 */
package unnamed;

import java.util.ArrayList;

import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyTermResult;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;

public class TermsListResultListener implements NXToyRequestListener {
    final NXToyTermsActivity activity;

    public TermsListResultListener(NXToyTermsActivity activity) {
        this.activity = activity;
    }

    @Override // kr.co.callalin.toy.api.request.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            // The account's isGlobal flag picks the cast: global results are NXToyTermsListResult
            // and others NXToyTermResult, and a mismatch would throw ClassCastException.
            if (NXToyTermsActivity.getNpAccount(this.activity).isGlobal()) {
                NXToyTermsListResult.ResultSet resultSet = ((NXToyTermsListResult) result).result;
                NXToyTermsActivity.setTerms(this.activity, resultSet.terms);
            } else {
                NXToyTermResult termResult = (NXToyTermResult) result;
                NXToyTermsActivity.setTerms(this.activity, termResult.result.terms);
            }
            // callFilterTerms runs after setTerms on the calling thread, so it works on the list
            // just stored.
            ArrayList terms = NXToyTermsActivity.callFilterTerms(this.activity);
            this.activity.runOnUiThread(new TermsListUiUpdater(this, terms));
        }
    }
}
