/*
 * Runnable that shows the message captured at construction as a long toast on the sign-up
 * activity, so a message can be shown from a posted task.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;

public class ShowSignUpToastTask implements Runnable{

    final NPEmailSignUpActivity  activity;
    final String                message;

    public ShowSignUpToastTask(NPEmailSignUpActivity activity, String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
