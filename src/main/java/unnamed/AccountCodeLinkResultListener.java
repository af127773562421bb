/*
 * Receives a request result for the code dialog and picks one of two dialog helpers by the
 * result's error code.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class AccountCodeLinkResultListener implements NPListener {
    final NPAccountConfirmCodeDialog dialog;
    public AccountCodeLinkResultListener(NPAccountConfirmCodeDialog owner) { dialog = owner; }

    public void onResult(NXToyResult result) {
        // A zero error code leads to the code-error display, and any other code shows the result's
        // errorText as a message.
        if (result.errorCode == 0) {
            NPAccountConfirmCodeDialog.callShowCodeError(this.dialog);
        } else {
            NPAccountConfirmCodeDialog.callShowMessage(this.dialog, result.errorText);
        }
    }
}
