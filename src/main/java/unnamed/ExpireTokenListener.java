package unnamed;

import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.mdev.log.NXLog;

/**
 * Ends NXOneId.logout's expire request. The request drops the stored session only on success;
 * a refused expiry drops it here, so the logout already reported still holds.
 */
public class ExpireTokenListener implements NXOneIdRequestListener {

    final NXOneId oneId;
    final NXOneIdSessionManager sessionManager;

    public ExpireTokenListener(NXOneId oneId, NXOneIdSessionManager sessionManager) {
        this.oneId = oneId;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onComplete(NXOneIdResult result) {
        NXLog.debug("expire token result:" + result.error_code);
        if (result.error_code != 0) {
            sessionManager.remove();
        }
    }
}
