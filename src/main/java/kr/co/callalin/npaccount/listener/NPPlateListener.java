/*
 * Callback that carries the result of a performed action.
 */
package kr.co.callalin.npaccount.listener;

import kr.co.callalin.toy.api.result.NXToyResult;

public interface NPPlateListener {
    void onActionPerformedResult(NXToyResult result);
}
