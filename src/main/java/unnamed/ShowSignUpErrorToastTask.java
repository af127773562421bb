/*
 * Runnable that shows the error text of an NXToyResult as a long toast on the sign-up activity.
 * The text is read from the result when the task runs, not when it is built.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.toy.api.result.NXToyResult;

public class ShowSignUpErrorToastTask implements Runnable{

    final NPEmailSignUpActivity  activity;
    final NXToyResult           result;

    public ShowSignUpErrorToastTask(NPEmailSignUpActivity activity, NXToyResult result){
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.result.errorText, Toast.LENGTH_LONG).show();
    }
}
