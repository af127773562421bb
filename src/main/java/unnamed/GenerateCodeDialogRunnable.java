/*
 * Replaces the select-platform dialog with the generate-code dialog on the UI thread. The result
 * is cast to NXToyCreateMGTokenForGcidResult, and the new dialog gets the old one's activity and
 * listener, reached through SelectPlatformResultListener and its click listener.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuGenerateCodeDialog;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenForGcidResult;
import kr.co.callalin.toy.api.result.NXToyResult;

class GenerateCodeDialogRunnable implements Runnable
{
    final SelectPlatformResultListener owner;
    final NXToyResult result;

    GenerateCodeDialogRunnable(SelectPlatformResultListener owner, NXToyResult result)
    {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run()
    {
        new NPAccountMenuGenerateCodeDialog(
                this.owner.owner.dialog.mActivity,
                (NXToyCreateMGTokenForGcidResult) this.result,
                this.owner.owner.dialog.listener).show();
        // The old dialog is dismissed only after the new one has been shown.
        this.owner.owner.dialog.onDismiss();
    }
}
