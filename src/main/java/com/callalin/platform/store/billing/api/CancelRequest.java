/*
 * Checks the stamp id and posts a cancel call to the cancel endpoint through StampApiRequest,
 * sending the stamp id, cancel type and description as form parameters. If the stamp id is null or
 * empty, the callback gets a parameter-invalid error and no request is sent.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class CancelRequest {

    private static final String LOG_TAG = CancelRequest.class.getName();

    public static void request(final String stampId, final String cancelType, final String description, StampApiRequest.Callback callback) {
        // Only the stamp id is checked. cancelType and description are not validated and go into
        // the map as given.
        if(Utility.isNullOrEmpty(stampId)) {
            callback.onError(new StampApiError(Constants.ErrorCode.ParameterInvalidError.getValue(), Constants.ErrorCode.ParameterInvalidError.getMessage(), Constants.ErrorCode.ParameterInvalidError.getMessage()));
            Logger.d(LOG_TAG, "parameter is invalid.  stampId:" + stampId);
        } else {
            Map<String, String> params = new ArrayMap<>();
            params.put("stamp_id", stampId);
            params.put("cancel_type", cancelType);
            params.put("description", description);

            StampApiRequest.sendRequest(Request.Method.POST, "cancel", params, callback);
        }
    }
}
