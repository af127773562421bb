/*
 * Runnable that shows the message captured at construction as a long toast on the reset-password
 * activity, so the toast can be issued from a posted task.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.ui.NPEmailResetPasswordActivity;

public class ShowResetPasswordToastTask implements Runnable{

    final NPEmailResetPasswordActivity  activity;
    final String                        message;

    public ShowResetPasswordToastTask(NPEmailResetPasswordActivity activity, String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
