/*
 * When the Twitter auth dialog appears, it shows the progress dialog and then starts a background
 * thread running TwitterRequestTokenTask, keeping that work off the thread that delivers onShow.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

public class TwitterDialogShowListener implements DialogInterface.OnShowListener{
    final NPTwitterAuthDialog dialog;
    
    public TwitterDialogShowListener(NPTwitterAuthDialog dialog){
        this.dialog = dialog;
    }
    
    public void onShow(DialogInterface dialogInterface) {
        NPTwitterAuthDialog.getProgressDialog(dialog).show();
        
        Thread th = new Thread(new TwitterRequestTokenTask(this, dialogInterface));
        th.start();
    }
}
