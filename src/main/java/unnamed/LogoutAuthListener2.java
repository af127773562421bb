package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;

/**
 * Forwards the saved result of {@link LogoutResultListener} once the logout callback arrives.
 */
class LogoutAuthListener2 implements NXAuthListener {
    final LogoutResultListener parent;

    LogoutAuthListener2(LogoutResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int i, String message, Bundle bundle) {
        // The plugin's code, message and bundle are ignored; the caller receives the result saved
        // before logout.
        parent.state.listener.onResult(parent.result);
    }
}
