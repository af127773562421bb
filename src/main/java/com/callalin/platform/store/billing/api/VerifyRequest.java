/*
 * Posts a verify call with a stamp token and a product id to the verify endpoint under api/v1
 * rather than the sdk/v1 path, passing its own headers through sendRequestWithPath. Both values
 * must be non-empty, or the callback gets a parameter-invalid error and nothing is sent.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.Utility;
import com.android.volley.Request;

import java.util.Map;

public class VerifyRequest {

	private static final String LOG_TAG = VerifyRequest.class.getName();

    public static void request(String purchaseToken, String productKey, StampApiRequest.Callback callback){
        if(Utility.isNullOrEmpty(purchaseToken) || Utility.isNullOrEmpty(productKey)) {
            callback.onError(new StampApiError(Constants.ErrorCode.ParameterInvalidError.getValue(), Constants.ErrorCode.ParameterInvalidError.getMessage(), Constants.ErrorCode.ParameterInvalidError.getMessage()));
            Logger.d(LOG_TAG, "Parameter is invalid. productId:" + productKey + ", stampToken:" + purchaseToken);
        }else{
        	Map<String, String> params = new ArrayMap<>();
        	// The purchaseToken argument is sent under the key stamp_token.
        	params.put("stamp_token", purchaseToken);
        	params.put("product_id", productKey);  
        	
        	Map<String, String> header = new ArrayMap<>();
        	header.put("Content-Type", "application/x-www-form-urlencoded");
        	// Because a header map is supplied, StampApiRequest adds no defaults. This fixed
        	// ticket literal is therefore sent in place of the store's ticket.
        	header.put("X-Toy-Ticket", "tts.ne1.XXXXXX");
        	
            StampApiRequest.sendRequestWithPath(Request.Method.POST, "verify", params, "api/v1", header, callback);
        }
    }

}
