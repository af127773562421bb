/*
 * Runnable that makes the sign-up activity's top container visible; HideSignUpProgressTask sets
 * the same container to GONE.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;

public class ShowSignUpProgressTask implements Runnable {

    final NPEmailSignUpActivity  activity;

    public ShowSignUpProgressTask(NPEmailSignUpActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailSignUpActivity.getTopContainer(this.activity).setVisibility(View.VISIBLE);
    }
}
