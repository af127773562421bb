/*
 * Callbacks from a shown promotion: dismissed, clicked with a result, or an error.
 */
package kr.co.callalin.npaccount.listener;

import kr.co.callalin.toy.api.result.NXToyPromotionShowContentClickResult;

public interface NPPromotionShowContentListener {
    void onDismiss();

    void onClick(NXToyPromotionShowContentClickResult result);

    void onError();
}
