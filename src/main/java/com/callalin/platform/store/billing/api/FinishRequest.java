/*
 * Posts a finish call for a stamp token to the finish endpoint through StampApiRequest, always
 * with finish_type "normal". A null or empty token goes to the callback as a parameter-invalid
 * error and nothing is sent.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class FinishRequest {

    private static final String LOG_TAG = FinishRequest.class.getName();

    public static void request(String stampToken, StampApiRequest.Callback callback) {
        if(Utility.isNullOrEmpty(stampToken) == true) {
            // The callback must be non-null here. It receives the error before the log line is
            // written.
            callback.onError(new StampApiError(Constants.ErrorCode.ParameterInvalidError.getValue(), Constants.ErrorCode.ParameterInvalidError.getMessage(), Constants.ErrorCode.ParameterInvalidError.getMessage()));
            Logger.d(LOG_TAG, "Parameter is invalid. stampToken:" + stampToken);
        } else {
            Map<String, String> params = new ArrayMap<>();
            params.put("stamp_token", stampToken);
            params.put("finish_type", "normal");

            StampApiRequest.sendRequest(Request.Method.POST, "finish", params, callback);
        }
    }
}
