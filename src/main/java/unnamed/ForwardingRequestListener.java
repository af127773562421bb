package unnamed;

import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * Passes every result unchanged to the wrapped listener. The stored NXOneId is never read here.
 */
public class ForwardingRequestListener implements NXOneIdRequestListener {

    final NXOneId oneId;
    final NXOneIdRequestListener listener;

    /**
     * Creates a new instance of {@link ForwardingRequestListener}.
     *
     * @param oneId    The {@link NXOneId} instance.
     * @param listener The {@link NXOneIdRequestListener} instance.
     */
    public ForwardingRequestListener(NXOneId oneId, NXOneIdRequestListener listener) {
        this.oneId = oneId;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXOneIdResult result) {
        listener.onComplete(result);
    }
}
