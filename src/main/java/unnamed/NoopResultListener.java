/*
 * Listener that discards every result it receives; TermsAgreementListener passes one to onPush so
 * the result of that call is dropped.
 */
package unnamed;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

class NoopResultListener implements NPListener {
    /**
     * Stored but never read in this class.
     */
    final TermsAgreementListener parent;

    NoopResultListener(TermsAgreementListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResult(NXToyResult result) {
    }
}
