/*
 * Posts a purchase call that pairs a stamp id with a purchase token to the purchase endpoint
 * through StampApiRequest. If either value is null or empty, the callback receives a
 * parameter-invalid error and nothing is sent.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class PurchaseRequest {

    private static final String LOG_TAG = PurchaseRequest.class.getName();

    public static void request(String stampId, String purchaseToken, StampApiRequest.Callback callback) {
        if(Utility.isNullOrEmpty(stampId) || Utility.isNullOrEmpty(purchaseToken)) {
            callback.onError(new StampApiError(Constants.ErrorCode.ParameterInvalidError.getValue(), Constants.ErrorCode.ParameterInvalidError.getMessage(), Constants.ErrorCode.ParameterInvalidError.getMessage()));
            Logger.d(LOG_TAG, "Parameter is invalid. stampId:" + stampId + "   purchaseData:" + purchaseToken);
        } else {
            Map<String, String> params = new ArrayMap<>();
            params.put("stamp_id", stampId);
            // The purchase token is sent under the key purchase_data, which is also the label used
            // in the log line above.
            params.put("purchase_data", purchaseToken);

            StampApiRequest.sendRequest(Request.Method.POST, "purchase", params, callback);
        }
    }
}
