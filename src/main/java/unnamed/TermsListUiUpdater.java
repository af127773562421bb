package unnamed;

import java.util.ArrayList;

import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;

/**
 * On the UI thread, closes the dialog if it is showing, then hands the terms to the activity.
 */
class TermsListUiUpdater implements Runnable {
    final ArrayList terms;
    final TermsListResultListener listener;

    TermsListUiUpdater(TermsListResultListener listener, ArrayList terms) {
        this.listener = listener;
        this.terms = terms;
    }

    @Override
    public void run() {
        // Checked for null first, as the dialog may never have been created.
        if (NXToyTermsActivity.c(this.listener.activity) != null && NXToyTermsActivity.c(this.listener.activity).isShowing()) {
            NXToyTermsActivity.c(this.listener.activity).dismiss();
        }
        NXToyTermsActivity.a(this.listener.activity, this.terms);
    }
}
