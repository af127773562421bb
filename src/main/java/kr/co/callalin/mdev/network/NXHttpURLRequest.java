/*
 * Headers and parameters collect in insertion-ordered maps before exec; setting a key again
 * replaces its value in place. exec builds the target URL and any body, sends the request, streams
 * the response through the delegate and reports once, through onError or onComplete.
 */
package kr.co.callalin.mdev.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import unnamed.DefaultHostnameVerifier;

/**
 * One HTTP call, run on the calling thread by exec(). Parameters go in the query for GET and in
 * a form-encoded body for any other method. The outcome reaches the delegate: onComplete with the
 * status and body for any HTTP answer, onError when no answer came.
 */
public class NXHttpURLRequest {
    /**
     * Applied to both connecting and reading, so each step can wait up to 30 seconds.
     */
    private static final int TIMEOUT_MS = 30000;

    private final String method;
    private final NXHttpURLRequestDelegate delegate;
    private final String url;
    private final int tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public NXHttpURLRequest(String method, NXHttpURLRequestDelegate delegate, String url, int tag) {
        this.method = method;
        this.delegate = delegate;
        this.url = url;
        this.tag = tag;
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public void addParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void exec() {
        NXHttpURLRequestResult result = new NXHttpURLRequestResult();
        HttpURLConnection connection = null;
        try {
            String query = encodeParameters();
            // The match is case-sensitive: only the exact string "GET" puts the parameters in the
            // query.
            boolean inQuery = "GET".equals(method);
            String target = inQuery && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
            connection = (HttpURLConnection) new URL(target).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new DefaultHostnameVerifier(this));
            }
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!inQuery && query.length() > 0) {
                // Output must be enabled before getOutputStream, and a body is sent only when
                // there are parameters.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            // getResponseCode sends the request and waits for the status line.
            result.httpStatus = connection.getResponseCode();
            // A status of 400 or above reads the error stream, so a 404 still reaches onComplete
            // with its body; that stream may be null, hence the check below.
            InputStream in = result.httpStatus < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        // The next read reuses the buffer, so a delegate must copy any bytes it
                        // keeps.
                        delegate.onDataReceive(buffer, 0, n);
                        body.write(buffer, 0, n);
                    }
                }
            }
            connection.disconnect();
            result.bytes = body.toByteArray();
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            // The message names the exception's class, which is what delegates sort errors by.
            delegate.onError(new Exception(e.toString(), e));
            return;
        }
        // This call is outside the try, so an exception from onComplete goes to exec's caller
        // rather than to onError; one thrown in onDataReceive is caught above and becomes onError.
        delegate.onComplete(result);
    }

    private String encodeParameters() throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            // URLEncoder form-encodes, turning spaces into '+'; a null value is sent empty, so
            // {a="x y", b=null} gives "a=x+y&b=".
            query.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(parameter.getValue() == null ? "" : parameter.getValue(), "UTF-8"));
        }
        return query.toString();
    }
}
