/*
 * Second step of the sign-in chain: after a successful login it asks again for user info, handing
 * the locale on so the next step can localize its failure text; a failed login shows a localized
 * short toast.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.callalin.android.ui.NXJoinSelectActivity;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

class JoinSelectLoginListener implements NXAuthListener {
    final JoinSelectAuthListener parent;

    JoinSelectLoginListener(JoinSelectAuthListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onResult(int errorCode, String message, Bundle bundle) {
        // The locale is read before the branch because both paths use it, the success path by
        // passing it to the next listener.
        NXLocale.LOCALE locale = NXToyPlatformInfo.getDefaultPlatformInfo().getLocale();
        
        if (errorCode == 0) {
            NXJoinSelectActivity.getGoogleSignIn(parent.activity).getUserInfo(parent.activity, new JoinSelectUserInfoListener(this, locale));
        } else {
            Toast.makeText(parent.activity, NXLocalizedString.getText(parent.activity.getApplicationContext(), locale.getLocaleCode(), R.string.nxjoin_gplus_read_userinfo_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
