/*
 * Called by the default onPostExec once per completed run, with the tagged and localised result.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.result.NXToyResult;

public interface NXToyRequestListener {
    void onComplete(NXToyResult result);
}
