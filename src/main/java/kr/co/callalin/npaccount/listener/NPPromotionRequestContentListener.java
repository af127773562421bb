/*
 * Callbacks for a promotion content load: success, coded failure, finish.
 */
package kr.co.callalin.npaccount.listener;

public interface NPPromotionRequestContentListener {
    void onSuccess();

    void onFailed(int errorCode, String errorMessage);

    void onFinish();
}
