/*
 * Handles the server's reply to a terms agreement. On success it logs "agreeOK", and if any term's
 * type contains "push" it logs "pushAgreementTerm" and calls the manager's onPush with a listener
 * that ignores the reply. The caller's listener is notified in every case, after the push call has
 * started.
 */
package unnamed;

import java.util.List;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.listener.NPListener;

public class TermsAgreementListener implements NXToyRequestListener {

    final NXToyAuthManager manager;

    final List termList;

    final NPListener listener;

    public TermsAgreementListener(NXToyAuthManager manager, List termList, NPListener listener) {
        super();
        this.manager = manager;
        this.termList = termList;
        this.listener = listener;
    }

    @Override
    public void onComplete(NXToyResult result) {
        if (result.errorCode == 0) {
            NPMapWrapper.action("agreeOK", "");
            // The scan stops at the first push term and skips terms whose type is null; for
            // example, types "service" then "push_night" set contains on the second term.
            boolean contains = false;
            for (Object item : termList) {
                NXToyTerm term = (NXToyTerm) item;
                if (term.type != null && term.type.contains("push")) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                NPMapWrapper.action("pushAgreementTerm", "");

                // No result from onPush is awaited before the listener is told below.
                manager.onPush(new NoopResultListener(this));
            }
        }
        // Also reached for failed results, which skip the push handling entirely.
        listener.onResult(result);
    }
}
