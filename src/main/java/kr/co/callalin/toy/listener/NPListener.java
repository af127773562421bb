/*
 * Callback that receives a finished request's outcome, typed as the base NXToyResult.
 */
package kr.co.callalin.toy.listener;

import kr.co.callalin.toy.api.result.NXToyResult;

public interface NPListener {
    void onResult(NXToyResult result);
}
