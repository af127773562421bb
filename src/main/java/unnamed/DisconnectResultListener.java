/*
 * Completes a logout once every SNS plugin has been disconnected. It reads the current login type,
 * wipes the session and promotion state, and then either logs out of the plugin that matches that
 * type or hands the saved request result to the listener of the LogoutRequestListener that created
 * it. The result passed to onResult is ignored, and only the result captured at construction is
 * forwarded.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Listener chain step after {@link kr.co.callalin.npaccount.auth.NXToyAuthManager#snsDisconnectAll(NPListener)}.
 */
class DisconnectResultListener implements NPListener {
    final NXToyResult result;
    final LogoutRequestListener parent;

    DisconnectResultListener(LogoutRequestListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(NXToyResult res) {
        // Save the login type before clearing — used below to forward logout to the correct SNS plugin
        int lastType = this.parent.manager.getLoginType();
        // Clearing runs before any branch, so the session is wiped even when the saved result
        // carries an error code.
        this.parent.manager.clear();
        this.parent.manager.clearPromotion();

        // Type 9998 with a connected plugin takes priority over the saved error code.
        // DisconnectAuthListener forwards the saved result after that logout calls back, and
        // setLoggedOut is not reached on this path.
        if (lastType == 9998 && NXToyAuthManager.getGameCenterPlugin(this.parent.manager).isConnected()) {
            NXToyAuthManager.getGameCenterPlugin(this.parent.manager).logout(
                    NXToyAuthManager.getActivity(this.parent.manager), new DisconnectAuthListener(this));
        } else if (this.result.errorCode == 0) {
            // Server-only login types have no plugin to log out of, so the caller is answered at
            // once.
            if (NXToyAuthManager.isServerOnlyLoginType(this.parent.manager, lastType)) {
                if (this.parent.listener != null) {
                    this.parent.listener.onResult(this.result);
                }
            } else {
                NXAuthPlugin authPlugin = this.parent.manager.findAuthPlugin(lastType);
                if (authPlugin != null) {
                    // On this path the caller's authListener receives the plugin's logout
                    // callback, and listener does not get the saved result.
                    authPlugin.logout(NXToyAuthManager.getActivity(this.parent.manager), this.parent.authListener);
                } else if (this.parent.listener != null) {
                    this.parent.listener.onResult(this.result);
                }
            }
            // This runs on every branch where the saved error code is 0, whichever way the caller
            // was answered.
            NXToyAuthManager.setLoggedOut(this.parent.manager, true);
        } else if (this.parent.listener != null) {
            this.parent.listener.onResult(this.result);
        }
    }
}
