/*
 * NPListener that posts each term agreement result to the terms activity's UI thread, where
 * TermAgreeResultHandler dismisses the dialog and finishes or shows a toast.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class TermAgreeResultPoster implements NPListener {
    final NXToyTermsActivity activity;

    public TermAgreeResultPoster(NXToyTermsActivity activity) {
        this.activity = activity;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        this.activity.runOnUiThread(new TermAgreeResultHandler(this, result));
    }
}
