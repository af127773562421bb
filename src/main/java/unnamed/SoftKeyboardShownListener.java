/*
 * When the soft keyboard appears on the email login screen, schedules that activity's show
 * runnable on its handler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class SoftKeyboardShownListener implements NXSoftKeyboardDectectorView.OnShownKeyboardListener {

    final NPEmailLoginActivity  activity;

    public SoftKeyboardShownListener(NPEmailLoginActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void onShowSoftKeyboard() {
        // Posted after 100 ms, the same delay SoftKeyboardHiddenListener uses for the hide
        // runnable.
        NPEmailLoginActivity.getHandler(this.activity).postDelayed(NPEmailLoginActivity.getShowRunnable(this.activity), 100L);
    }
}
