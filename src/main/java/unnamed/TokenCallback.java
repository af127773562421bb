/*
 * Wraps the listener for an access-token request. Every result is passed on, and a successful one
 * first gets the plugin's service name under "KEY_SNS_NAME".
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;

/**
 * Answers NPLegoId.getAccessToken: the token named with the service, or the failure as is.
 */
public class TokenCallback implements NXAuthListener {
    final NPLegoId legoId;
    final NXAuthListener listener;

    public TokenCallback(NPLegoId legoId, NXAuthListener listener) {
        this.legoId = legoId;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        if (errorCode == 0) {
            // A Bundle must be present when errorCode is 0, or this line throws before the
            // listener is told.
            bundle.putString("KEY_SNS_NAME", NPLegoId.SERVICE_NAME);
        }
        listener.onResult(errorCode, errorDetail, bundle);
    }
}
