/*
 * Finishes a logout after all plugins are disconnected, using the manager and listeners held by an
 * SnsDisconnectListener. It captures the login type, clears the session and promotion data, and
 * then logs out of the matching plugin or forwards the saved result. The result handed to onResult
 * is never read.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Clears the session and logs out of the previously active auth plugin before
 * forwarding the saved result to the caller.
 */
class LogoutResultListener implements NPListener {
    final SnsDisconnectListener state;
    final NXToyResult result;

    LogoutResultListener(SnsDisconnectListener state, NXToyResult result) {
        this.state = state;
        this.result = result;
    }

    @Override
    public void onResult(NXToyResult res) {
        // Save the login type before clearing — used below to forward logout to the correct SNS plugin
        int lastType = this.state.manager.getLoginType();
        // Clearing runs before the error-code check, so even a failed request leaves the session
        // empty.
        this.state.manager.clear();
        this.state.manager.clearPromotion();

        // A connected plugin from getGameCenterPlugin under type 9998 is logged out regardless of
        // the saved error code. LogoutAuthListener2 forwards the saved result afterwards, and
        // setLoggedOut is skipped on this path.
        if (lastType == 9998 && NXToyAuthManager.getGameCenterPlugin(this.state.manager).isConnected()) {
            NXToyAuthManager.getGameCenterPlugin(this.state.manager).logout(
                    NXToyAuthManager.getActivity(this.state.manager), new LogoutAuthListener2(this));
        } else if (this.result.errorCode == 0) {
            // Server-only types have no client plugin, so the saved result goes to listener at
            // once.
            if (NXToyAuthManager.isServerOnlyLoginType(this.state.manager, lastType)) {
                if (this.state.listener != null) {
                    this.state.listener.onResult(this.result);
                }
            } else {
                NXAuthPlugin authPlugin = this.state.manager.findAuthPlugin(lastType);
                if (authPlugin != null) {
                    // Here the plugin's logout callback goes to authListener, and listener is not
                    // given the saved result.
                    authPlugin.logout(NXToyAuthManager.getActivity(this.state.manager), this.state.authListener);
                } else if (this.state.listener != null) {
                    this.state.listener.onResult(this.result);
                }
            }
            // This runs for every success branch, including those that answered listener
            // synchronously.
            NXToyAuthManager.setLoggedOut(this.state.manager, true);
        } else if (this.state.listener != null) {
            this.state.listener.onResult(this.result);
        }
    }
}
