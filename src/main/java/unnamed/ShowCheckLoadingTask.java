/*
 * Runnable that makes the middle container of the email login check activity visible;
 * HideCheckLoadingTask sets the same container to GONE.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;

public class ShowCheckLoadingTask implements Runnable{

    final NPEmailLoginCheckActivity  activity;

    public ShowCheckLoadingTask(NPEmailLoginCheckActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailLoginCheckActivity.getMidContainer(this.activity).setVisibility(View.VISIBLE);
    }

}
