/*
 * Callback through which a OneId request delivers its NXOneIdResult when complete.
 */
package kr.co.callalin.android.sns.api.request;

import kr.co.callalin.android.sns.api.result.NXOneIdResult;

public interface NXOneIdRequestListener {
    void onComplete(NXOneIdResult result);
}
