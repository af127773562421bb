/*
 * Wraps another NXAuthListener. On success it drops the incoming message and bundle and sends code
 * 0 with a fresh bundle of id, access token and secret read from NPTwitter, using the same keys as
 * TwitterAccessTokenRunnable. Failures are passed through unchanged.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.twitter.NPTwitter;

public class TwitterLoginListener implements NXAuthListener {
    final NPTwitter twitter;
    final NXAuthListener listener;
    
    public TwitterLoginListener(NPTwitter twitter, NXAuthListener listener){
        this.twitter = twitter;
        this.listener = listener;
    }
    
    @Override
    public void onResult(int resultCode, String message, Bundle authInfo) {
        if (resultCode == 0) {
            Bundle _authInfo = new Bundle();
            
            _authInfo.putString("KEY_ID", twitter.getID());
            _authInfo.putString("KEY_ACCESSTOKEN", NPTwitter.getAccessToken(twitter));
            _authInfo.putString("KEY_SECRETTOKEN", NPTwitter.getSecretToken(twitter));
            
            listener.onResult(0, "", _authInfo);
        }
        else listener.onResult(resultCode, message, authInfo);
    }
}
