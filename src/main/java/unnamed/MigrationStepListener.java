/*
 * A step that runs before a migration request: if the earlier step fails, its result goes to the
 * listener; if it succeeds, the stored value is set on the request and the request runs
 * asynchronously.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.request.NXToyMigrationRequest;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class MigrationStepListener implements NPListener {
    final NPAccount account;
    final NPListener listener;
    final NXToyMigrationRequest request;
    final String value;

    public MigrationStepListener(NPAccount account, NPListener listener, NXToyMigrationRequest request, String value) {
        this.account = account;
        this.listener = listener;
        this.request = request;
        this.value = value;
    }

    @Override // kr.co.callalin.toy.listener.NPListener
    public void onResult(NXToyResult result) {
        if (result.errorCode != 0) {
            if (this.listener != null) {
                this.listener.onResult(result);
                return;
            }
            return;
        }
        // Nothing is reported from here on success, and a failure with no listener is dropped.
        this.request.set(this.value);
        this.request.execAsync();
    }
}
