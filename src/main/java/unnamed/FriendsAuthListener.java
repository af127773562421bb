/*
 * Continues a permission check reported through NXAuthListener and, when the check passed, fetches
 * one page of the user's friends through the Graph API. Code 190 logs the Facebook session out and
 * becomes 90502. Any other positive code passes straight through. The response goes to
 * FriendsResponseCallback, which reads this object's fields. The paging cursor stored on
 * NPFacebook chooses the page, so repeated calls walk through the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

public class FriendsAuthListener implements NXAuthListener {

    final NPFacebook facebook;
    final Context context;
    final NXAuthFriendsListener friendsListener;

    /**
     * Creates a new instance of {@link FriendsAuthListener}.
     *
     * @param facebook       The {@link NPFacebook} instance.
     * @param context        The context.
     * @param friendsListener The {@link NXAuthFriendsListener} instance.
     */
    public FriendsAuthListener(NPFacebook facebook, Context context, NXAuthFriendsListener friendsListener) {
        this.facebook = facebook;
        this.context = context;
        this.friendsListener = friendsListener;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Bundle bundle) {
        // Logout happens before the friends listener is told; the report carries false for the
        // more-pages flag and no list.
        if (errorCode == 190) {
            facebook.logout(context, null);
            friendsListener.onResult(
                    90502,
                    errorMessage,
                    false,
                    null
            );
        } else if (errorCode > 0) {
            friendsListener.onResult(errorCode, errorMessage, false, null);
        } else {
            NXLog.debug("check permission complete. ");
            GraphRequest.GraphJSONArrayCallback callback = new FriendsResponseCallback(this);
            GraphRequest request = GraphRequest.newMyFriendsRequest(
                    AccessToken.getCurrentAccessToken(), callback);

            Bundle params = new Bundle();
            params.putString("fields", "picture.height(100).width(100),"
                    + "id,first_name,last_name,birthday,email,link,name,gender,age_range");
            // A page holds at most 100 friends. The cursor stored from the previous response is
            // sent as "after" so the request continues where the last one stopped.
            params.putString("limit", "100");

            if (NPFacebook.getFriendsPagingAfter(facebook) != null) {
                params.putString("after", NPFacebook.getFriendsPagingAfter(facebook));
            }

            request.setParameters(params);

            // On the main thread the request runs asynchronously so the UI is not blocked; on any
            // other thread this call blocks until the callback has run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                request.executeAsync();
            } else {
                request.executeAndWait();
            }
        }
    }
}
