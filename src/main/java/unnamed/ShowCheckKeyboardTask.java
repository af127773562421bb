/*
 * Runnable that opens the soft keyboard for the email input field of the email login check
 * activity; HideCheckKeyboardTask does the reverse.
 */
package unnamed;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;

public class ShowCheckKeyboardTask implements Runnable{

    final NPEmailLoginCheckActivity  activity;

    public ShowCheckKeyboardTask(NPEmailLoginCheckActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        NPEmailLoginCheckActivity.getEmailInput(this.activity).showSoftKeyBoard();
    }

}
