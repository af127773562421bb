/*
 * Runnable that hides the soft keyboard of the email input field on the email login check activity
 * when it runs.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;

public class HideCheckKeyboardTask implements Runnable {

    final NPEmailLoginCheckActivity  activity;

    public HideCheckKeyboardTask(NPEmailLoginCheckActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailLoginCheckActivity.getEmailInput(this.activity).hideSoftKeyBoard();
    }
}
