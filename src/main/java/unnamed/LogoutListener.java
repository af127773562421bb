package unnamed;

import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * Drops the stored LEGO ID partner token when the user logs out.
 */
public class LogoutListener implements NPLegoIdReqeustManager.LegoIdLogoutListener {
    final NPLegoIdAccessToken accessToken;

    public LogoutListener(NPLegoIdAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void onLogout() {
        NPLegoIdAccessToken.clearToken(accessToken);
    }
}
