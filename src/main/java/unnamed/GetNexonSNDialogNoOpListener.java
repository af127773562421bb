/*
 * A dialog button listener with an empty body, so a click only closes the dialog; the stored
 * activity is not used in onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.android.ui.NPGetNexonSNActivity;

public class GetNexonSNDialogNoOpListener implements DialogInterface.OnClickListener {
    final NPGetNexonSNActivity activity;

    public GetNexonSNDialogNoOpListener(NPGetNexonSNActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
