/*
 * Runnable that shows the message captured at construction as a long toast on the email login
 * activity when the task is run.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;

public class ShowToastTask implements Runnable{

    final NPEmailLoginActivity  activity;
    final String                message;

    public ShowToastTask(NPEmailLoginActivity activity, String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
