/*
 * Runnable that sets the middle container of the email login check activity to GONE;
 * ShowCheckLoadingTask sets the same container VISIBLE.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;

public class HideCheckLoadingTask implements Runnable {

    final NPEmailLoginCheckActivity  activity;

    public HideCheckLoadingTask(NPEmailLoginCheckActivity outerInstnace) {
        activity = outerInstnace;
    }

    @Override
    public void run() {
        NPEmailLoginCheckActivity.getMidContainer(this.activity).setVisibility(View.GONE);
    }
}
