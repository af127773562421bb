/*
 * Listener for the account menu's load result that moves handling to the UI thread, where
 * MenuResultRunnable closes the progress dialog and either builds or closes the menu.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class MenuResultListener implements NPListener {
    final NPAccountMenuDialog dialog;
    public MenuResultListener(NPAccountMenuDialog owner) { dialog = owner; }

    public void onResult(NXToyResult nXToyResult) {
        this.dialog.mActivity.runOnUiThread(new MenuResultRunnable(this, nXToyResult));
    }
}
