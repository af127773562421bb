/*
 * Last step of the sign-in chain: shows the signed-in user's name and email or a localized failure
 * toast, then signs out in both cases. It reaches the activity through two parent links, the login
 * listener and then the auth listener.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.callalin.android.ui.NXJoinSelectActivity;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.mdev.locale.NXLocale;

class JoinSelectUserInfoListener implements NXAuthListener {
    final JoinSelectLoginListener parent;
    final NXLocale.LOCALE locale;

    JoinSelectUserInfoListener(JoinSelectLoginListener parent, NXLocale.LOCALE locale) {
        this.parent = parent;
        this.locale = locale;
    }
    
    @Override
    public void onResult(int errorCode, String message, Bundle bundle) {
        if (errorCode == 0) {
            NXJoinSelectActivity.showUserInfo(parent.parent.activity, bundle.getString("KEY_PERSON_NAME"), bundle.getString("KEY_EMAIL"));
        } else {
            Toast.makeText(parent.parent.activity, NXLocalizedString.getText(parent.parent.activity.getApplicationContext(), locale.getLocaleCode(), R.string.nxjoin_gplus_read_userinfo_fail), Toast.LENGTH_SHORT).show();
        }
        
        // Logout runs after either branch, with no listener for its result, so each pass through
        // the chain ends signed out.
        NXJoinSelectActivity.getGoogleSignIn(parent.parent.activity).logout(parent.parent.activity, null);
    }
}
