/*
 * Relays a connection-check answer to the wrapped listener. It keeps the error code and detail and
 * never passes the bundle on.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;

/**
 * Answers NPLegoId.isConnect: connected when a partner token could be had.
 */
public class ConnectCallback implements NXAuthListener {
    final NPLegoId legoId;
    final NXAuthListener listener;

    public ConnectCallback(NPLegoId legoId, NXAuthListener listener) {
        this.legoId = legoId;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        // The bundle is replaced with null, so the caller sees only the code and detail.
        listener.onResult(errorCode, errorDetail, null);
    }
}
