/*
 * Fetches an OAuth request token from Twitter for the auth dialog and saves its token and secret
 * in the dialog's Twitter manager. It then closes the progress dialog and posts OpenAuthUrlTask to
 * the UI thread to load the authorization page. On any exception it closes the progress dialog,
 * records code 90804 with the exception text and a null bundle on the dialog, and dismisses the
 * dialog it was given.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;
import kr.co.callalin.mdev.log.NXLog;

import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

class TwitterRequestTokenTask implements Runnable {

    final TwitterDialogShowListener handler;
    final DialogInterface           dialog;

    TwitterRequestTokenTask(TwitterDialogShowListener handler, DialogInterface dialog) {
        this.handler = handler;
        this.dialog  = dialog;
    }

    @Override
    public void run() {
        try {
            // getOAuthRequestToken makes a network request, so this task runs off the UI thread
            // and only the web view update is moved back to it.
            final RequestToken requestToken = NPTwitterAuthDialog.getTwitterManager(handler.dialog).getTwitterInstance().getOAuthRequestToken();

            NXLog.debug("save Twitter requestToken :"+requestToken.getToken());
            // The secret's value is not logged, only the fact that it is being saved.
            NXLog.debug("save Twitter requestTokenSecret");

            // Token and secret are stored before the authorization page is requested.
            NPTwitterAuthDialog.getTwitterManager(handler.dialog).setRequestToken(requestToken.getToken());
            NPTwitterAuthDialog.getTwitterManager(handler.dialog).setRequestTokenSecret(requestToken.getTokenSecret());

            NPTwitterAuthDialog.getProgressDialog(handler.dialog).dismiss();
            // Passing this lets OpenAuthUrlTask reach the auth dialog through the handler field.
            NPTwitterAuthDialog.getActivity(handler.dialog).runOnUiThread(new OpenAuthUrlTask(this,requestToken));
        } catch (TwitterException e) {
            NPTwitterAuthDialog.getProgressDialog(handler.dialog).dismiss();
            e.printStackTrace();
            // 90804: the request token could not be obtained
            handler.dialog.errorCode = 90804;
            handler.dialog.errorDetail = e.toString();
            handler.dialog.bundle = null;
            // The error fields are already set when this dismissal happens.
            this.dialog.dismiss();
        } catch (Exception e) {
            NPTwitterAuthDialog.getProgressDialog(handler.dialog).dismiss();
            e.printStackTrace();
            handler.dialog.errorCode = 90804;
            handler.dialog.errorDetail = e.toString();
            handler.dialog.bundle = null;
            this.dialog.dismiss();
        }
    }
}
