package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;

/**
 * Forwards the saved result of {@link DisconnectResultListener} once the logout callback arrives.
 */
class DisconnectAuthListener implements NXAuthListener {
    final DisconnectResultListener parent;

    DisconnectAuthListener(DisconnectResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int i, String message, Bundle bundle) {
        // The plugin's callback arguments are ignored; the caller gets the server logout result
        // saved earlier.
        if (parent.parent.listener != null) {
            parent.parent.listener.onResult(parent.result);
        }
    }
}
