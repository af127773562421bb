/*
 * Turns an NXOneId user-info result into an NXAuthListener call. For error_code 0 the result's
 * email and user_id go into a Bundle as "KEY_EMAIL" and "KEY_ID". Any other code passes the
 * result's own code and description through with no data. A null listener is skipped in both
 * cases.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdGetUserInfoResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public class NxOneIdUserInfoListener implements NXOneIdRequestListener {

    final NXOneId oneId;
    final NXAuthListener authListener;

    /**
     * Creates a new instance of {@link NxOneIdUserInfoListener}.
     *
     * @param oneId        The {@link NXOneId} instance.
     * @param authListener The {@link NXAuthListener} instance.
     */
    public NxOneIdUserInfoListener(NXOneId oneId, NXAuthListener authListener) {
        this.oneId = oneId;
        this.authListener = authListener;
    }

    @Override
    public void onComplete(NXOneIdResult result) {
        if (result.error_code == 0) {
            // The cast relies on a successful result being an NXOneIdGetUserInfoResult; a
            // different result class with code 0 throws ClassCastException.
            NXOneIdGetUserInfoResult userInfoResult = (NXOneIdGetUserInfoResult) result;

            Bundle bundle = new Bundle();
            bundle.putString("KEY_EMAIL", userInfoResult.email);
            bundle.putString("KEY_ID", userInfoResult.user_id);

            if (authListener != null) {
                authListener.onResult(0, "", bundle);
            }
        } else {
            if (authListener != null) {
                authListener.onResult(result.error_code, result.error_description, null);
            }
        }
    }
}
