/*
 * Fetches one page of up to 100 accounts the signed-in user follows, starting from the cursor
 * stored on NPTwitter. Each twitter4j User is converted into an NXAuthUser, and the next cursor is
 * saved for the following call. On success the listener gets code 0, the hasNext flag and the
 * list. Repeated calls walk through the pages in order.
 */
package unnamed;

import java.util.ArrayList;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.android.sns.twitter.NPTwitter;

import twitter4j.PagableResponseList;
import twitter4j.TwitterException;
import twitter4j.User;

public class TwitterFriendsRunnable implements java.lang.Runnable {
    final NPTwitter twitter;
    final NXAuthFriendsListener listener;
    
    public TwitterFriendsRunnable(NPTwitter twitter, NXAuthFriendsListener listener){
        this.twitter = twitter;
        this.listener = listener;
    }
    
    @Override
    public void run(){
        try{
            // The stored id is parsed as a long, so an empty or non-numeric id throws
            // NumberFormatException, which is caught below. 100 is the page size passed to
            // getFriendsList.
            PagableResponseList<User> friendsLists = NPTwitter.getTwitter(this.twitter).getFriendsList(Long.parseLong(this.twitter.getID()), NPTwitter.getCursor(this.twitter), 100);
            ArrayList<NXAuthUser> friends = new ArrayList<>();
            
            for (int i=0; i< friendsLists.size();i++) 
            {
                User user = friendsLists.get(i);
                NXAuthUser frd = new NXAuthUser();
                // The numeric id becomes its decimal string by appending an empty string.
                frd.memID = user.getId()+"";
                frd.name = user.getName();
                frd.accountName = user.getScreenName();
                frd.pictureURL = user.getProfileImageURL();
                friends.add(frd);
            }
            if (friendsLists.hasNext())
            {
                NPTwitter.setCursor(this.twitter, friendsLists.getNextCursor());
            }
            else
            {
                // With no further page the cursor is reset to -1, the twitter4j value for the
                // start of a cursored list, so the next call begins again at the first page.
                NPTwitter.setCursor(this.twitter, -1L);
            }
            // hasNext tells the caller whether another call will return more friends.
            this.listener.onResult(0, "", friendsLists.hasNext(), friends);
        }
        catch(IllegalStateException | NumberFormatException ex)
        {
            // All failures report 90809 with a null list and leave the stored cursor as it was.
            this.listener.onResult(90809, ex.toString(), false, null);
        }
        catch(TwitterException ex){
            this.listener.onResult(90809, ex.toString(), false, null);
        }
    }
}
