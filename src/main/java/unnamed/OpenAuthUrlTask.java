/*
 * Loads the Twitter authorization URL of a request token into the auth dialog's web view.
 * TwitterRequestTokenTask posts it to the UI thread after fetching the token.
 */
package unnamed;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;
import kr.co.callalin.mdev.log.NXLog;

import twitter4j.auth.RequestToken;

class OpenAuthUrlTask implements Runnable{

    final TwitterRequestTokenTask   parent;
    final RequestToken              requestToken;;

    OpenAuthUrlTask(TwitterRequestTokenTask parent, RequestToken requestToken){
        this.parent = parent;
        this.requestToken = requestToken;
    }

    @Override
    public void run() {
        // The dialog is reached through the parent task's handler field.
        NPTwitterAuthDialog.getWebView(this.parent.handler.dialog).loadUrl(requestToken.getAuthorizationURL());
        NXLog.debug("requestToken auth url : "+requestToken.getAuthorizationURL());
    }
}
