/*
 * Requests promotion contents one at a time. After each item's request succeeds or fails, it
 * either asks the manager to request the next item or, once the iterator is exhausted, calls the
 * downstream listener's onFinish. onFinish on this listener is empty.
 */
package unnamed;

import java.util.ListIterator;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;

public class PromotionRequestChainListener implements NPPromotionRequestContentListener {
    final NPPromotionManager manager;
    final ListIterator iterator;
    final NPPromotionRequestContentListener listener;

    public PromotionRequestChainListener(NPPromotionManager manager, ListIterator iterator, NPPromotionRequestContentListener listener) {
        this.manager = manager;
        this.iterator = iterator;
        this.listener = listener;
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener
    public void onFinish() {
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener
    public void onSuccess() {
        // On success the item stays in the list; only the position in the iterator moves on.
        if (!this.iterator.hasNext()) {
            this.listener.onFinish();
        } else {
            NPPromotionManager.requestNextContent(this.manager, this.iterator, this.listener);
        }
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener
    public void onFailed(int errorCode, String errorMessage) {
        // A failed item is removed from the backing list through the iterator, so the list ends up
        // holding only items that did not fail. Java's ListIterator allows remove only after a
        // next call since the last remove.
        this.iterator.remove();
        if (!this.iterator.hasNext()) {
            this.listener.onFinish();
        } else {
            NPPromotionManager.requestNextContent(this.manager, this.iterator, this.listener);
        }
    }
}
