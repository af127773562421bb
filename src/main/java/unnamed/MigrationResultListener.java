/*
 * Handles a migration reply. On success it stores the returned npsn and npToken in the current
 * session, sets the session type to 9999 and saves it; in every case it then passes the result to
 * the listener, if one is set.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyMigrationResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

public class MigrationResultListener implements NXToyRequestListener {
    final NPAccount account;
    final NPListener listener;

    public MigrationResultListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override // kr.co.callalin.toy.api.request.NXToyRequestListener
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            // A zero error code is taken to mean the result is an NXToyMigrationResult. The
            // session is saved before the listener runs, so the listener sees the new values.
            NXToyMigrationResult migrationResult = (NXToyMigrationResult) result;
            NXToySession session = NPAccount.getSessionManager(this.account).getSession();
            session.setNpsn(migrationResult.result.npsn);
            session.setNPToken(migrationResult.result.npToken);
            session.setType(9999);
            NPAccount.getSessionManager(this.account).save();
        }
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
