/*
 * Runnable that shows the message captured at construction as a long toast on the email login
 * check activity, so a message can be shown from a posted task.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;

public class ShowCheckToastTask implements Runnable{

    final NPEmailLoginCheckActivity  activity;
    final String                      message;

    public ShowCheckToastTask(NPEmailLoginCheckActivity activity, String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
