/*
 * Dialog click listener tied to the A-type login select activity; onClick has an empty body, so a
 * tap changes no state and only the dialog's default closing applies.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.NXToyLoginATypeSelectActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final NXToyLoginATypeSelectActivity activity;

    public EmptyDialogClickListener(NXToyLoginATypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
