/*
 * Posts an issue call to the issue endpoint through StampApiRequest, sending a customer id and a
 * store product id along with fixed market and user type values. Both ids must be non-empty;
 * otherwise the callback gets a parameter-invalid error and no request goes out.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class IssueRequest {

    private static final String LOG_TAG = IssueRequest.class.getName();

    public static void request(String customerId, String storeProductId, String applicationUsername,
                               String gameMeta, StampApiRequest.Callback callback){
        // applicationUsername and gameMeta are not checked, so they may be sent empty or null.
        if(Utility.isNullOrEmpty(customerId) || Utility.isNullOrEmpty(storeProductId)){
            callback.onError(new StampApiError(Constants.ErrorCode.ParameterInvalidError.getValue(), Constants.ErrorCode.ParameterInvalidError.getMessage(), Constants.ErrorCode.ParameterInvalidError.getMessage()));
            Logger.d(LOG_TAG, "Parameter is invalid. userId:" + customerId + "productId:" + storeProductId);
        } else {
            Map<String, String> params = new ArrayMap<>();
            // The customer id is sent under the key user_id, and applicationUsername is sent under
            // client_id.
            params.put("user_id", customerId);
            params.put("market_type", "gps");
            params.put("product_id", storeProductId);
            params.put("client_id", applicationUsername);
            params.put("user_type", "toy");
            params.put("game_meta", gameMeta);

            StampApiRequest.sendRequest(Request.Method.POST, "issue", params, callback);
        }
    }
}
