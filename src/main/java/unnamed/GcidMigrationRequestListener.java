/*
 * Handles the completion of a GCID migration request. On success it writes the returned npsn and
 * token into the current session, sets the session type to 9998 and copies the session's GcId into
 * GpgId. The result is then forwarded to the listener, whatever its code.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountConfirmCodeDialog;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyMigrationForGcidResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

public class GcidMigrationRequestListener implements NXToyRequestListener {
    final NPAccountConfirmCodeDialog dialog;
    final NPListener listener;

    public GcidMigrationRequestListener(NPAccountConfirmCodeDialog owner, NPListener listener) {
        this.dialog = owner;
        this.listener = listener;
    }

    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            // The cast relies on a successful result being an NXToyMigrationForGcidResult.
            NXToyMigrationForGcidResult migrationResult = (NXToyMigrationForGcidResult)result;
            NXToySession nXToySession1 = this.dialog.sessionManager.getSession();
            nXToySession1.setNpsn(migrationResult.result.npsn);
            nXToySession1.setNPToken(migrationResult.result.npToken);
            nXToySession1.setType(9998);
            nXToySession1.setGpgId(this.dialog.sessionManager.getSession().getGcId());
            nXToySession1.setGcId(this.dialog.sessionManager.getSession().getGcId());
        }
        this.listener.onResult(result);
    }
}
