/*
 * Dialog button listener that passes a captured result to the change dialog's listener and then
 * dismisses the dialog, so the caller receives the result before the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuChangeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;

public class ResultConfirmClickListener implements DialogInterface.OnClickListener {
    final NPAccountMenuChangeDialog dialog;
    final NXToyResult result;

    public ResultConfirmClickListener(NPAccountMenuChangeDialog owner, NXToyResult result) {
        this.dialog = owner;
        this.result = result;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.listener.onResult(this.result);
        this.dialog.onDismiss();
    }
}
