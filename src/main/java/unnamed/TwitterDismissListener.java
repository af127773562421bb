/*
 * Reacts to the Twitter auth dialog closing by reading the result fields the web view client left
 * on it. With errorCode 0 it takes "oauthVerifier" from the bundle and starts a thread running
 * TwitterAccessTokenRunnable, which calls the listener later. Any other code goes straight to the
 * listener with the dialog's detail and bundle.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.mdev.log.NXLog;

public class TwitterDismissListener implements android.content.DialogInterface.OnDismissListener{
    final NPTwitter twitter;
    final NXAuthListener listener;
    
    public TwitterDismissListener(NPTwitter twitter, NXAuthListener listener){
        this.twitter = twitter;
        this.listener = listener;
    }
    
    public void onDismiss(DialogInterface dialogInterface){
        NXLog.debug("onDismiss");
        // Zero is the success code written by TwitterAuthWebViewClient only when it has also put a
        // verifier in the bundle.
        if(NPTwitter.getAuthDialog(this.twitter).errorCode == 0){
            String oauthVerifier = NPTwitter.getAuthDialog(this.twitter).bundle.getString("oauthVerifier");
            Thread th = new Thread(new TwitterAccessTokenRunnable(this, oauthVerifier));
            th.start();
        }
        else{
            listener.onResult(NPTwitter.getAuthDialog(this.twitter).errorCode, NPTwitter.getAuthDialog(this.twitter).errorDetail, NPTwitter.getAuthDialog(this.twitter).bundle);
        }
    }
}
