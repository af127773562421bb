/*
 * Runnable that sets the reset-password activity's top container to GONE so it takes no layout
 * space; ShowResetPasswordProgressTask makes it visible again.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.ui.NPEmailResetPasswordActivity;

public class HideResetPasswordProgressTask implements Runnable {

    final NPEmailResetPasswordActivity  activity;

    public HideResetPasswordProgressTask(NPEmailResetPasswordActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailResetPasswordActivity.getTopContainer(this.activity).setVisibility(View.GONE);
    }
}
