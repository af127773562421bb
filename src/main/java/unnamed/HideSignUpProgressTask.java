/*
 * Runnable that sets the sign-up activity's top container to GONE; ShowSignUpProgressTask is its
 * counterpart and sets it VISIBLE.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;

public class HideSignUpProgressTask implements Runnable {

    final NPEmailSignUpActivity activity;

    public HideSignUpProgressTask(NPEmailSignUpActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailSignUpActivity.getTopContainer(this.activity).setVisibility(View.GONE);
    }
}
