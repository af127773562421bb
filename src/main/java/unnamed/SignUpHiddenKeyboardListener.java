/*
 * When the soft keyboard hides on the sign-up screen, schedules that activity's hide-message task
 * on its handler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class SignUpHiddenKeyboardListener implements NXSoftKeyboardDectectorView.OnHiddenKeyboardListener {

    final NPEmailSignUpActivity activity;

    public SignUpHiddenKeyboardListener(NPEmailSignUpActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void onHiddenSoftKeyboard() {
        // Runs 100 ms later, matching the delay SignUpShownKeyboardListener uses.
        NPEmailSignUpActivity.getHandler(this.activity).postDelayed(NPEmailSignUpActivity.getHideMessageTask(this.activity), 100L);
    }
}
