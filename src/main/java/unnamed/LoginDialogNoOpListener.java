/*
 * A dialog button listener with an empty body for the login screen; a click only closes the
 * dialog, and the activity is not used in onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.android.ui.NPLoginActivity;

public class LoginDialogNoOpListener implements DialogInterface.OnClickListener {
    final NPLoginActivity activity;

    public LoginDialogNoOpListener(NPLoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
