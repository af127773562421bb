/*
 * When the soft keyboard hides on the reset-password screen, schedules that activity's
 * hide-message task on its handler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailResetPasswordActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class ResetPasswordHiddenKeyboardListener implements NXSoftKeyboardDectectorView.OnHiddenKeyboardListener {

    final NPEmailResetPasswordActivity  activity;

    public ResetPasswordHiddenKeyboardListener(NPEmailResetPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHiddenSoftKeyboard() {
        // Runs 100 ms later; the shown-keyboard listener uses the same delay for the clear-message
        // task.
        NPEmailResetPasswordActivity.getHandler(this.activity).postDelayed(NPEmailResetPasswordActivity.getHideMessageTask(this.activity), 100L);
    }
}
