/*
 * Last listener in a promotion content request chain. When onFinish fires, it stores the list
 * under key in the manager's promotion map and then reports a result tagged GetPromotion to the
 * caller's NPListener. onSuccess and onFailed are empty, so only completion matters here.
 */
package unnamed;

import java.util.List;

import kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyPromotionResult;
import kr.co.callalin.toy.listener.NPListener;

public class PromotionCacheListener implements NPPromotionRequestContentListener {
    final NPPromotionManager manager;
    final String key;
    final List list;
    final NPListener listener;

    public PromotionCacheListener(NPPromotionManager manager, String key, List list, NPListener listener) {
        this.manager = manager;
        this.key = key;
        this.list = list;
        this.listener = listener;
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener
    public void onFinish() {
        NXToyPromotionResult result = new NXToyPromotionResult();
        result.requestTag = NXToyRequestType.GetPromotion.getCode();
        // The map is filled before the listener is called, so a caller reacting to the result can
        // already read the list under key; the result sets only requestTag and leaves the other
        // fields at NXToyPromotionResult's defaults.
        NPPromotionManager.getPromotions(this.manager).put(this.key, this.list);
        this.listener.onResult(result);
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener
    public void onSuccess() {
    }

    @Override // kr.co.callalin.npaccount.listener.NPPromotionRequestContentListener
    public void onFailed(int code, String message) {
    }
}
