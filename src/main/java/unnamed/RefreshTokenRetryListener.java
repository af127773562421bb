package unnamed;

import android.content.Context;

import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * Wraps a user-info request so that error code 20016 triggers one token refresh before the final
 * listener is called. Any other code goes straight to the listener.
 */
public class RefreshTokenRetryListener implements NXOneIdRequestListener {

    final NXOneId oneId;
    final Context context;
    final NXOneIdRequestListener listener;

    /**
     * Creates a new instance of {@link RefreshTokenRetryListener}.
     *
     * @param oneId    The {@link NXOneId} instance.
     * @param context  The context.
     * @param listener The {@link NXOneIdRequestListener}.
     */
    public RefreshTokenRetryListener(NXOneId oneId, Context context, NXOneIdRequestListener listener) {
        this.oneId = oneId;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXOneIdResult result) {
        if (result.error_code == 20016) {
            // The refresh outcome decides whether user info is fetched again; see
            // UserInfoRetryListener.
            oneId.refreshToken(context, new UserInfoRetryListener(this));
        } else {
            listener.onComplete(result);
        }
    }
}
