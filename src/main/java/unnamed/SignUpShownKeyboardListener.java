/*
 * When the soft keyboard appears on the sign-up screen, schedules the activity's clear-message
 * task on its handler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class SignUpShownKeyboardListener implements NXSoftKeyboardDectectorView.OnShownKeyboardListener {

    final NPEmailSignUpActivity  activity;

    public SignUpShownKeyboardListener(NPEmailSignUpActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShowSoftKeyboard() {
        // Posted after 100 ms, the same delay SignUpHiddenKeyboardListener uses for its
        // hide-message task.
        NPEmailSignUpActivity.getHandler(this.activity).postDelayed(NPEmailSignUpActivity.getClearMessageTask(this.activity), 100L);
    }
}
