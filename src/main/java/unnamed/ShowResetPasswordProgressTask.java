/*
 * Runnable that makes the reset-password activity's top container visible;
 * HideResetPasswordProgressTask sets the same container to GONE so it leaves the layout.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailResetPasswordActivity;

public class ShowResetPasswordProgressTask implements Runnable {

    final NPEmailResetPasswordActivity  activity;

    public ShowResetPasswordProgressTask(NPEmailResetPasswordActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailResetPasswordActivity.getTopContainer(this.activity).setVisibility(View.VISIBLE);
    }
}
