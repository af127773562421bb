/*
 * Posts the given text as a status update through the twitter4j client held by NPTwitter. On
 * success it reports code 0 with the text of the returned status. If the status is null or a
 * TwitterException is thrown, it reports code 90812 with a message. updateStatus makes a network
 * request, so the call blocks whichever thread runs it.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;

import twitter4j.Status;
import twitter4j.TwitterException;

public class TweetPostRunnable implements Runnable{
    final NPTwitter twitter;
    final String text;
    final NXAuthListener listener;
    
    public TweetPostRunnable(NPTwitter twitter, String text, NXAuthListener listener){
        this.twitter = twitter;
        this.text = text;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try{
            Status status = NPTwitter.getTwitter(this.twitter).updateStatus(text);
            if(status == null){
                if(this.listener != null) this.listener.onResult(90812, "return status is null", null);
            }
            else{
                if(this.listener != null) this.listener.onResult(0, status.getText(), null);
            }
        }
        catch(TwitterException ex){
            ex.printStackTrace();
            if(this.listener != null) this.listener.onResult(90812, "updateStatus failed " + ex.toString(), null);
        }
    }
}
