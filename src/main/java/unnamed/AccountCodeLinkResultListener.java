package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class AccountCodeLinkResultListener implements NPListener {
    final NPAccountConfirmCodeDialog dialog;
    public AccountCodeLinkResultListener(NPAccountConfirmCodeDialog owner) { dialog = owner; }

    public void onResult(NXToyResult param1NXToyResult) {
        // Only error code 0 counts as success. Any other code passes the result's errorText to the
        // dialog unchanged.
        if (param1NXToyResult.errorCode == 0) {
            NPAccountConfirmCodeDialog.callShowCodeError(this.dialog);
        } else {
            NPAccountConfirmCodeDialog.callShowMessage(this.dialog, param1NXToyResult.errorText);
        }
    }
}
