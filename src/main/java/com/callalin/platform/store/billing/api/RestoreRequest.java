/*
 * Posts a restore call for one user to the restore endpoint through StampApiRequest, with fixed
 * market and user type values. A null or empty applicationUsername is reported as a store
 * user-setting error rather than a parameter error, and nothing is sent.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class RestoreRequest {

    private static final String LOG_TAG = RestoreRequest.class.getName();

    public static void request(String applicationUsername, StampApiRequest.Callback callback) {
        if (Utility.isNullOrEmpty(applicationUsername)) {
            callback.onError(new StampApiError(Constants.ErrorCode.StoreUserSettingError.getValue(), Constants.ErrorCode.StoreUserSettingError.getMessage(), Constants.ErrorCode.StoreUserSettingError.getMessage()));
            Logger.d(LOG_TAG, "Parameter is invalid. userId:" + applicationUsername);
        } else {
            Map<String, String> params = new ArrayMap<>();
            // Here applicationUsername is sent as user_id, while IssueRequest sends it as
            // client_id.
            params.put("user_id", applicationUsername);
            params.put("market_type", "gps");
            params.put("user_type", "toy");

            StampApiRequest.sendRequest(Request.Method.POST, "restore", params, callback);
        }
    }
}
