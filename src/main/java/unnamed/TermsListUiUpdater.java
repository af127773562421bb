/*
 * Runnable run on the UI thread that closes the terms progress dialog if it exists and is showing,
 * then adds views for the filtered terms handed over by TermsListResultListener.
 */
package unnamed;

import java.util.ArrayList;

import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;

class TermsListUiUpdater implements Runnable {
    final ArrayList terms;
    final TermsListResultListener listener;

    TermsListUiUpdater(TermsListResultListener listener, ArrayList terms) {
        this.listener = listener;
        this.terms = terms;
    }

    @Override
    public void run() {
        if (NXToyTermsActivity.getProgressDialog(this.listener.activity) != null && NXToyTermsActivity.getProgressDialog(this.listener.activity).isShowing()) {
            NXToyTermsActivity.getProgressDialog(this.listener.activity).dismiss();
        }
        // The term views are added even when no dialog was showing.
        NXToyTermsActivity.callAddTermViews(this.listener.activity, this.terms);
    }
}
