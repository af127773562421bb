/*
 * When the soft keyboard hides on the email login screen, schedules that activity's hide runnable
 * on its handler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class SoftKeyboardHiddenListener implements NXSoftKeyboardDectectorView.OnHiddenKeyboardListener {

    final NPEmailLoginActivity activity;

    public SoftKeyboardHiddenListener(NPEmailLoginActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void onHiddenSoftKeyboard() {
        // Runs 100 ms later, the same delay SoftKeyboardShownListener uses for the show runnable.
        NPEmailLoginActivity.getHandler(this.activity).postDelayed(NPEmailLoginActivity.getHideRunnable(this.activity), 100L);
    }
}
