/*
 * Stops the NPTwitterAuthDialog's WebView from loading, wrapped as a Runnable so the call can be
 * posted as a task.
 */
package unnamed;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

public class TwitterStopLoadingRunnable implements Runnable{
    final NPTwitterAuthDialog dialog;
    
    public TwitterStopLoadingRunnable(NPTwitterAuthDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public void run(){
        NPTwitterAuthDialog.getWebView(dialog).stopLoading();
    }
}
