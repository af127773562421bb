/*
 * Runnable that sets the email login activity's top container to GONE, reversing
 * ShowProgressRunnable, which makes it visible.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;

public class HideProgressRunnable implements Runnable {

    final NPEmailLoginActivity  activity;

    public HideProgressRunnable(NPEmailLoginActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailLoginActivity.getTopContainer(this.activity).setVisibility(View.GONE);
    }
}
