/*
 * Looks up the signed-in user's profile by the id stored on NPTwitter. On success it returns code
 * 0 with a bundle holding the id, screen name, picture URL and a fixed KEY_GENDER of 3. An
 * IllegalStateException or any other non-Twitter exception gives 90805. A TwitterException gives
 * 90813 when the status is 401 with error code 89, and otherwise the exception's own error code.
 * Every callback is skipped when the listener is null.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;

import twitter4j.TwitterException;
import twitter4j.User;

public class TwitterUserInfoRunnable implements Runnable {
    final NPTwitter twitter;
    final NXAuthListener listener;
    
    public TwitterUserInfoRunnable(NPTwitter twitter, NXAuthListener listener){
        this.twitter = twitter;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try{
            String userId = twitter.getID();
            // Long.parseLong throws NumberFormatException for a null or non-numeric id. That falls
            // into the general Exception branch and reports 90805.
            User curUser = NPTwitter.getTwitter(this.twitter).showUser(Long.parseLong(userId));
            
            Bundle authInfo = new Bundle();
            
            authInfo.putString("KEY_ID", "" + curUser.getId());
            authInfo.putString("KEY_PERSON_NAME", curUser.getScreenName());
            authInfo.putString("KEY_PICTURE_URL", "" + curUser.getProfileImageURL());
            authInfo.putInt("KEY_GENDER", 3);
            if(listener != null) listener.onResult(0, "", authInfo);
        }
        catch(IllegalStateException ex){
            ex.printStackTrace();
            if(listener != null) listener.onResult(90805, ex.toString(), null);
        }
        catch(TwitterException ex){
            ex.printStackTrace();
            if(listener != null) {
                if (ex.getStatusCode() == 401 && ex.getErrorCode() == 89)
                {
                    listener.onResult(90813, ex.toString(), null);
                }
                else
                {
                    // The raw twitter4j error code is passed through here, so callers can receive
                    // codes outside the 908xx values used elsewhere.
                    listener.onResult(ex.getErrorCode(), ex.toString(), null);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            if(listener != null) listener.onResult(90805, ex.toString(), null);
        }
    }
}
