/*
 * Stops whatever the auth dialog's WebView is loading. It is packaged as a Runnable so the stop
 * can be posted to another thread rather than called directly.
 */
package unnamed;

import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;

public class StopLoadingRunnable implements Runnable{
    final NXNetAuthDialog dialog;
    
    public StopLoadingRunnable(NXNetAuthDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        NXNetAuthDialog.getWebView(this.dialog).stopLoading();
    }
}
