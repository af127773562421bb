/*
 * Opens the ID/password search screen from the login screen's list dialog, mapping item 0 to an ID
 * search and item 1 to a password search.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.callalin.android.ui.NPLoginActivity;
import com.callalin.android.ui.NXSearchIDPWActivity;

public class LoginSearchDialogListener implements DialogInterface.OnClickListener {
    final NPLoginActivity activity;

    public LoginSearchDialogListener(NPLoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, NXSearchIDPWActivity.class);
        
        // Any other index starts the screen without a SearchType extra.
        if (which == 0) {
            intent.putExtra("SearchType", "ID");
        } else if (which == 1) {
            intent.putExtra("SearchType", "PW");
        }
        
        activity.startActivity(intent);
    }
}
