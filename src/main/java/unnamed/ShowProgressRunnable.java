/*
 * Runnable that makes the email login activity's top container visible; HideProgressRunnable sets
 * the same container to GONE again.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;

public class ShowProgressRunnable implements Runnable {

    final NPEmailLoginActivity activity;

    public ShowProgressRunnable(NPEmailLoginActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailLoginActivity.getTopContainer(this.activity).setVisibility(View.VISIBLE);
    }
}
