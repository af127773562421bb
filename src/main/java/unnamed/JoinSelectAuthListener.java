/*
 * Reacts to the first user-info attempt: on success the name and email from the bundle fill the
 * join screen; on any failure it starts a sign-in, whose result goes to a login listener chained
 * to this one.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.android.ui.NXJoinSelectActivity;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;

public class JoinSelectAuthListener implements NXAuthListener {
    final NXJoinSelectActivity activity;

    public JoinSelectAuthListener(NXJoinSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int errorCode, String message, Bundle bundle) {
        NXLog.debug("getUserInfo errorCode = " + errorCode);

        if (errorCode == 0) {
            NXJoinSelectActivity.showUserInfo(activity, bundle.getString("KEY_PERSON_NAME"), bundle.getString("KEY_EMAIL"));
        } else {
            NXJoinSelectActivity.getGoogleSignIn(activity).login(activity, new JoinSelectLoginListener(this));
        }
    }
}
