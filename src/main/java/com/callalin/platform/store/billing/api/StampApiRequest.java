/*
 * Sends one JSON request to the billing server and passes its outcome back to a caller's Callback.
 * Request classes call sendRequest, which uses the sdk/v1 path and default headers, or
 * sendRequestWithPath, which takes its own path and headers. The constructor builds the URL and
 * queues a JsonRequest with this object as both listeners. Volley then calls onResponse or
 * onErrorResponse, and each forwards to the stored callback.
 */
package com.callalin.platform.store.billing.api;

import android.support.v4.util.ArrayMap;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.internal.JsonRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StampApiRequest implements Response.ErrorListener, Response.Listener<JSONObject>{

    private static final String LOG_TAG = "StampApiRequest";

    /**
     * This is set only when the store is initialized. On the early-error path it stays null, but
     * no request is queued then, so neither listener method can run.
     */
    private Callback callback;

    public interface Callback {
        public void onResponse(JSONObject jsonObject);
        public void onError(StampApiError stampApiError);
    }

    public StampApiRequest(int method, String url, Map<String, String> params, String path, Map<String, String> header, Callback callback) {

        // If the store is not initialized, the callback, when non-null, gets a not-initialized
        // error at once and nothing is queued.
        if(NexonStore.isInitialized() == false) {
            if(callback != null) {
                callback.onError(new StampApiError(Constants.ErrorCode.BillingIabNotInitializedError.getValue(), Constants.ErrorCode.BillingIabNotInitializedError.getMessage(), Constants.ErrorCode.BillingIabNotInitializedError.getMessage()));
            }
        } else {
            this.callback = callback;

            String serverUrl = NexonStore.getServerScheme() + "://" + NexonStore.getServerDomain() + "/" + path + "/" + url;
            
            Map<String, String> httpHeader = header;
            // A header map supplied by the caller is used as is, with no defaults merged in. Only
            // a null map gets the form content type and the store's ticket.
            if (httpHeader == null)
            {
            	httpHeader = new ArrayMap<>();
            	httpHeader.put("Content-Type", "application/x-www-form-urlencoded");
            	httpHeader.put("X-Toy-Ticket", NexonStore.getTicket());
            }
            
            JsonRequest jsonObjectRequest = new JsonRequest(method, serverUrl, httpHeader, params, this, this);

            RequestQueue queue = Volley.newRequestQueue(NexonStore.getApplicationContext());
            queue.add(jsonObjectRequest);
        }
    }

    static void sendRequest(int method, String url, Map<String, String> params, Callback callback) {
    	new StampApiRequest(method, url, params, "sdk/v1", null, callback);
    }
    
    static void sendRequestWithPath(int method, String url, Map<String, String> params, String path, Map<String, String> header, Callback callback) {
    	new StampApiRequest(method, url, params, path, header, callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StampApiError stampApiError = null;
        String serverResponseStr = null;
        try {
            // A non-200 response with a body is parsed as the server's JSON error, using
            // error_code, error and error_description. When there is no network response at all, a
            // network error is built from the VolleyError.
            if(error.networkResponse != null && error.networkResponse.statusCode != 200 ) {
                serverResponseStr = new String(error.networkResponse.data, "utf-8");
                JSONObject jsonObject = new JSONObject(serverResponseStr);
                stampApiError = new StampApiError(jsonObject.getInt("error_code"), jsonObject.getString("error"), jsonObject.getString("error_description"));
            } else {
                stampApiError = new StampApiError(Constants.ErrorCode.NetworkError.getValue(), error.getMessage(), error.toString());
            }

        } catch (JSONException e) {
            Logger.d(LOG_TAG, "server response string:" + serverResponseStr);
            stampApiError = new StampApiError(Constants.ErrorCode.InternalParseError.getValue(), e.getMessage(), e.toString());
        } catch (UnsupportedEncodingException e) {
            stampApiError = new StampApiError(Constants.ErrorCode.InternalParseError.getValue(), e.getMessage(), e.toString());
        }

        Logger.d(LOG_TAG, "*** [ error response ]:" + stampApiError.toString());
        callback.onError(stampApiError);
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.d(LOG_TAG, "*** [ response ]:" + response.toString());
        callback.onResponse(response);
    }


}
