/*
 * Sends the enter call as a GET through StampApiRequest, with a client id and a fixed market type.
 * A null or empty client id is reported as a store-initialize failure rather than as a parameter
 * error.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class EnterRequest {

    private static final String LOG_TAG = EnterRequest.class.getName();

    public static void request(String clientId, StampApiRequest.Callback callback) {
        if(Utility.isNullOrEmpty(clientId)) {
            // Unlike the other calls, a null callback is allowed here. When it is null, both the
            // error and the log line are skipped.
            if(callback != null) {
                callback.onError(new StampApiError(Constants.ErrorCode.StoreInitializeFailError.getValue(), Constants.ErrorCode.StoreInitializeFailError.getMessage(), Constants.ErrorCode.StoreInitializeFailError.getMessage()));
                Logger.d(LOG_TAG, "Parameter is invalid. clientId:" + clientId);
            }
        } else {
            Map<String, String> params = new ArrayMap<>();
            params.put("market_type", "gps");
            params.put("client_id", clientId);

            StampApiRequest.sendRequest(Request.Method.GET, "enter", params, callback);
        }
    }
}
