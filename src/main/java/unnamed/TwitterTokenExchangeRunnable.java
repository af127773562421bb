/*
 * Completes the OAuth login for the dialog of the outer TwitterAuthWebViewClient. It rebuilds the
 * request token from the strings saved on the dialog's NPTwitter, then trades it and the verifier
 * for an access token on the given twitter4j client. On success it stores the token and secret on
 * NPTwitter, installs the token on the client, reinitialises the instance and reports code 0 with
 * no bundle. A TwitterException reports 90807, and a null token is only logged. Unlike
 * TwitterAccessTokenRunnable, it sets no user id.
 */
package unnamed;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;
import kr.co.callalin.mdev.log.NXLog;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

class TwitterTokenExchangeRunnable implements Runnable
{
    final TwitterAuthWebViewClient outer;
    final String verifier;
    final Twitter twitter;
    
    TwitterTokenExchangeRunnable(TwitterAuthWebViewClient outer, Twitter twitter, String verifier) {
        this.outer = outer;
        this.twitter = twitter;
        this.verifier = verifier;
    }

    @Override
    public void run() {
        try {
            String requestToken = NPTwitterAuthDialog.getTwitter(this.outer.dialog).getRequestToken();
            String requestTokenSecret = NPTwitterAuthDialog.getTwitter(this.outer.dialog).getRequestTokenSecret();
            RequestToken reqToken = new RequestToken(requestToken, requestTokenSecret);
            
            // This is a blocking network call, and the verifier is accepted only with the request
            // token it was issued for.
            AccessToken accessToken = this.twitter.getOAuthAccessToken(
            reqToken, this.verifier);
            
            if (accessToken == null) {
                NXLog.debug("accessToken null");
            } else {
                NXLog.debug("accessToken "+accessToken.getToken());
                NPTwitterAuthDialog.getTwitter(this.outer.dialog).setAccessToken(accessToken.getToken());
                NPTwitterAuthDialog.getTwitter(this.outer.dialog).setSecretToken(accessToken.getTokenSecret());
                
                this.twitter.setOAuthAccessToken(accessToken);
                NPTwitterAuthDialog.getTwitter(this.outer.dialog).initInstance();
                
                NPTwitterAuthDialog.getListener(this.outer.dialog).onResult(0, "Login Success", null);
            }
        } catch (TwitterException te) {
            te.printStackTrace();
            NPTwitterAuthDialog.getListener(this.outer.dialog).onResult(90807, te.toString(), null);
        }                    
    }
}
