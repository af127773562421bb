/*
 * Exchanges the saved OAuth request token and the callback's verifier for an access token, using
 * the NPTwitter of the outer TwitterDismissListener. On success it stores the token and secret,
 * installs the token on the twitter4j client, reinitialises the instance and records the user id.
 * It then reports code 0 with a bundle holding the id, access token and secret. A TwitterException
 * reports code 90807, and a null access token is only logged.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.mdev.log.NXLog;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

class TwitterAccessTokenRunnable implements Runnable{
    final TwitterDismissListener outer;
    final String verifier;
    
    TwitterAccessTokenRunnable(TwitterDismissListener outer, String verifier) {
        this.outer = outer;
        this.verifier = verifier;
    }

    @Override
    public void run() {
        try {
            String requestToken = this.outer.twitter.getRequestToken();
            String requestTokenSecret = this.outer.twitter.getRequestTokenSecret(); 
            // The request token is rebuilt from the strings saved when it was first obtained,
            // because the verifier is valid only for that same request token.
            RequestToken reqToken = new RequestToken(requestToken, requestTokenSecret);
            
            // This is a blocking network call, so this runnable is started on its own thread.
            AccessToken accessToken = NPTwitter.getTwitter(this.outer.twitter).getOAuthAccessToken(
            reqToken, this.verifier);
            
            if (accessToken == null) {
                NXLog.debug("accessToken null");
            } else {
                NXLog.debug("accessToken "+accessToken.getToken());
                this.outer.twitter.setAccessToken(accessToken.getToken());
                this.outer.twitter.setSecretToken(accessToken.getTokenSecret());
                NPTwitter.getTwitter(this.outer.twitter).setOAuthAccessToken(accessToken);
                this.outer.twitter.initInstance();
                // getUserId() returns a long, and appending "" turns it into its decimal string;
                // for example, 12345L becomes "12345".
                this.outer.twitter.setID(accessToken.getUserId() + "");
                NXLog.debug("twitId " + this.outer.twitter.getID());
                
                Bundle authInfo = new Bundle();
                
                // These bundle keys match the ones TwitterLoginListener builds, so both login
                // paths deliver the same shape to callers.
                authInfo.putString("KEY_ID", this.outer.twitter.getID());
                authInfo.putString("KEY_ACCESSTOKEN", NPTwitter.getAccessToken(this.outer.twitter));
                authInfo.putString("KEY_SECRETTOKEN", NPTwitter.getSecretToken(this.outer.twitter));
                
                this.outer.listener.onResult(0, "Login Success", authInfo);
            }
        } catch (TwitterException te) {
            te.printStackTrace();
            this.outer.listener.onResult(90807, te.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
