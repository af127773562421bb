/*
 * Callback that receives a request's parsed result or error result.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;

public interface NXNetRequestListener {
    void onComplete(NXNetResult result);
}
