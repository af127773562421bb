/*
 * Reacts to the soft keyboard being hidden on the email login check screen by scheduling that
 * activity's hide task on its hide handler.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class CheckHiddenKeyboardListener implements NXSoftKeyboardDectectorView.OnHiddenKeyboardListener {

    final NPEmailLoginCheckActivity  activity;

    public CheckHiddenKeyboardListener(NPEmailLoginCheckActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onHiddenSoftKeyboard() {
        // The task runs 100 ms later, not inside this detector callback.
        NPEmailLoginCheckActivity.getHideHandler(activity).postDelayed(NPEmailLoginCheckActivity.getHideRunnable(activity), 100L);
    }
}
