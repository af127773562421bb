/*
 * Shows promotion contents one after another. Each dismissal removes the current item from the
 * list and either shows the next through the manager or, when none remain, reports a ShowPromotion
 * result with code 0 to the listener. Clicks pass straight to the listener, errors are ignored,
 * and a null listener is allowed in both callbacks.
 */
package unnamed;

import android.app.Activity;

import java.util.ListIterator;

import kr.co.callalin.npaccount.listener.NPPromotionShowContentListener;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPromotionShowContentClickResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class PromotionShowListener implements NPPromotionShowContentListener {
    final NPPromotionManager manager;
    final ListIterator iterator;
    final NPListener listener;
    final Activity activity;

    public PromotionShowListener(NPPromotionManager manager, ListIterator iterator, NPListener listener, Activity activity) {
        this.manager = manager;
        this.iterator = iterator;
        this.listener = listener;
        this.activity = activity;
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionShowContentListener
    public void onDismiss() {
        // Removing through the iterator shrinks the shared list, so an item is dropped once
        // dismissed; remove needs a preceding next call on this iterator.
        this.iterator.remove();
        if (!this.iterator.hasNext()) {
            if (this.listener != null) {
                this.listener.onResult(new NXToyResult(0, "", "", NXToyRequestType.ShowPromotion.getCode()));
            }
        } else {
            // The same listener and activity are passed on, so the next item's callbacks reach the
            // same caller.
            this.manager.showContent(this.activity, this.iterator, this.listener);
        }
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionShowContentListener
    public void onClick(NXToyPromotionShowContentClickResult result) {
        if (this.listener != null) {
            // A click does not advance the sequence; only onDismiss moves on to the next item.
            this.listener.onResult(result);
        }
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionShowContentListener
    public void onError() {
    }
}
