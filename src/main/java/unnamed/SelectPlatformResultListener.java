/*
 * Receives the platform selection result and posts a GenerateCodeDialogRunnable to the dialog
 * activity's UI thread, reaching the dialog through the click listener that created it.
 */
package unnamed;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

class SelectPlatformResultListener implements NPListener {
    final SelectPlatformLinkClickListener owner;

    SelectPlatformResultListener(SelectPlatformLinkClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NXToyResult result) {
        this.owner.dialog.mActivity.runOnUiThread(
                new GenerateCodeDialogRunnable(this, result));
    }
}
