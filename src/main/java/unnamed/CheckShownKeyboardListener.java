/*
 * When the soft keyboard appears on the email login check screen, schedules that activity's
 * delayed-hide task on the handler from getHideHandler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class CheckShownKeyboardListener implements NXSoftKeyboardDectectorView.OnShownKeyboardListener {

    final NPEmailLoginCheckActivity  activity;

    public CheckShownKeyboardListener(NPEmailLoginCheckActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShowSoftKeyboard() {
        // Posted after 100 ms, the same delay the hidden-keyboard listener uses for its task.
        NPEmailLoginCheckActivity.getHideHandler(activity).postDelayed(NPEmailLoginCheckActivity.getDelayedHideRunnable(activity), 100L);
    }
}
