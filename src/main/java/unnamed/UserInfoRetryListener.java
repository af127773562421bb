/*
 * Finishes the retry started by RefreshTokenRetryListener. When the token refresh returns code 0,
 * it requests user info again for the parent's listener; any other refresh result goes to that
 * listener unchanged.
 */
package unnamed;

import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

class UserInfoRetryListener implements NXOneIdRequestListener {

    final RefreshTokenRetryListener parent;

    UserInfoRetryListener(RefreshTokenRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(NXOneIdResult result) {
        if (result.error_code == 0) {
            parent.oneId.getNXOneIdUserInfo(parent.context, parent.listener);
        } else {
            parent.listener.onComplete(result);
        }
    }
}
