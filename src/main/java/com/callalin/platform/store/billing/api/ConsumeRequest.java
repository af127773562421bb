/*
 * Posts a consume call for one stamp id to the consume endpoint through StampApiRequest, marking
 * it as either a restore or a normal consume. A null or empty stamp id goes to the callback as a
 * parameter-invalid error instead.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class ConsumeRequest {

    private static final String LOG_TAG = ConsumeRequest.class.getName();

    public static void request(String stampId, boolean isRestore, StampApiRequest.Callback callback) {
        // The callback is called here without a null check, so callers must pass one.
        if(Utility.isNullOrEmpty(stampId)) {
            callback.onError(new StampApiError(Constants.ErrorCode.ParameterInvalidError.getValue(), Constants.ErrorCode.ParameterInvalidError.getMessage(), Constants.ErrorCode.ParameterInvalidError.getMessage()));
            Logger.d(LOG_TAG, "Parameter is invalid. stampId:" + stampId);
        } else {
            Map<String, String> params = new ArrayMap<>();
            params.put("stamp_id", stampId);
            // isRestore picks the consume_type value: true sends "restore" and false sends
            // "normal".
            if(isRestore) {
                params.put("consume_type", "restore");
            } else {
                params.put("consume_type", "normal");
            }

            StampApiRequest.sendRequest(Request.Method.POST, "consume", params, callback);
        }
    }
}
