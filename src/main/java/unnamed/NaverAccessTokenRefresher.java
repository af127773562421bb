/*
 * Runnable that asks the channel's OAuth login object to refresh the access token and reports the
 * outcome to the auth listener, on whatever thread runs it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.naver.NPNaverChannel;

public class NaverAccessTokenRefresher implements Runnable {
    public NaverAccessTokenRefresher(NPNaverChannel channel, Context context, NXAuthListener listener)
    {
        this.channel = channel;
        this.context = context;
        this.listener = listener;
    }

    final NPNaverChannel channel;
    final Context context;
    final NXAuthListener listener;

    @Override
    public void run() {
        String token = NPNaverChannel.getOAuthLogin(this.channel).refreshAccessToken(this.context);
        // A null token means the refresh failed. The listener then gets code 32006 and a message
        // made of the last error code and description joined by a space.
        if (token == null) {
            if (this.listener != null) {
                this.listener.onResult(32006, NPNaverChannel.getOAuthLogin(this.channel).getLastErrorCode(this.context) + " " + NPNaverChannel.getOAuthLogin(this.channel).getLastErrorDesc(this.context), null);
            }
        }
        else {
            if (this.listener != null) {
                Bundle data = new Bundle();
                // The token is stored with a "Bearer " prefix, e.g. "abc" becomes "Bearer abc";
                // success uses code 0 and a null message.
                data.putString("KEY_ACCESSTOKEN", "Bearer " + token);

                this.listener.onResult(0, null, data);
            }
        }
    }
}
