/*
 * Volley request that sends string params and parses the answer as one JSON object. For GET the
 * params are appended to the url as a query string, and getBody returns the same form encoding for
 * every method. A readable answer goes to the listener, with cache headers taken from the
 * response. A bad charset or bad JSON goes to the error listener as a ParseError.
 */
package com.callalin.platform.store.internal;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request with the given headers and form fields (the query string for GET) whose answer is a
 * JSON object.
 */
public class JsonRequest extends Request<JSONObject> {

    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Response.Listener<JSONObject> listener;

    public JsonRequest(int method, String url, Map<String, String> headers, Map<String, String> params,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // params must not be null, since encodeParams iterates it here for GET and in getBody
        // otherwise.
        super(method, method == Method.GET ? url + "?" + encodeParams(params) : url, errorListener);
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public byte[] getBody() {
        return encodeParams(params).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the response headers, utf-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }

    // Null values are left out.
    private static String encodeParams(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between kept pairs, so a skipped null leaves no stray '&'.
            if (form.length() > 0) {
                form.append('&');
            }
            // Keys and values are URL-encoded in UTF-8: {a:"1", b:null, c:"x y"} gives a=1&c=x+y.
            form.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return form.toString();
    }
}
