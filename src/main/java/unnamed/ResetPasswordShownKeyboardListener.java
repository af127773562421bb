/*
 * When the soft keyboard appears on the reset-password screen, schedules the activity's
 * clear-message task on its handler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailResetPasswordActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class ResetPasswordShownKeyboardListener implements NXSoftKeyboardDectectorView.OnShownKeyboardListener {

    final NPEmailResetPasswordActivity  activity;

    public ResetPasswordShownKeyboardListener(NPEmailResetPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShowSoftKeyboard() {
        // Posted after 100 ms, the same delay the hidden-keyboard listener uses for the
        // hide-message task.
        NPEmailResetPasswordActivity.getHandler(this.activity).postDelayed(NPEmailResetPasswordActivity.getClearMessageTask(this.activity), 100L);
    }
}
