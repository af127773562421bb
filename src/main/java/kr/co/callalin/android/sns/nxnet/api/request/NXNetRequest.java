/*
 * Each request runs in two halves. exec calls the subclass's onPreExec, then builds one HTTP
 * request from the method, headers and parameters gathered; the HTTP layer then calls back
 * onComplete or onError. Both callbacks turn what came back into an NXNetResult or a subclass of
 * it, and onPostExec hands that to the listener if one is set. exec works on the calling thread,
 * while execAsync hands the request to a new thread on each call.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;

import unnamed.RequestRunnable;

/**
 * Base for the NXNet API calls. Subclasses add their parameters and headers in onPreExec; the body
 * is parsed into the subclass's result type, and every outcome, network and parse failures
 * included, reaches the listener.
 */
public abstract class NXNetRequest implements NXHttpURLRequestDelegate {

    /** Client-side codes; the server's own codes start at 10. */
    public static final int CODE_INVALID_NETWORK = 1;
    /**
     * Given when the body is not JSON of the result type; the description carries the exception
     * text.
     */
    public static final int CODE_PARSE_ERR = 2;

    /**
     * May be null for requests that never call addAuthorization or read the session.
     */
    protected final NXNetSession session;
    /**
     * Stays POST unless onPreExec changes it. It is read after onPreExec, when the connection is
     * built.
     */
    protected String httpMethod = "POST";
    private final NXNetRequestType requestType;
    private final Class<? extends NXNetResult> resultType;
    /**
     * Insertion-ordered, so parameters and headers go out in the order they were added. Adding a
     * key twice keeps the last value.
     */
    private final Map<String, String> arguments = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private NXNetRequestListener listener;

    public NXNetRequest(NXNetRequestType requestType, NXNetSession session, Class<? extends NXNetResult> resultType) {
        this.requestType = requestType;
        this.session = session;
        this.resultType = resultType;
    }

    /**
     * NXNet codes are reported in the 94000 range: 11 (a bad access token) becomes 94011.
     */
    public static int getNXNetErrorCode(int errorCode) {
        // Zero stays zero, so success is never shifted into the error range.
        return errorCode == 0 ? 0 : 94000 + errorCode;
    }

    public void setListener(NXNetRequestListener listener) {
        this.listener = listener;
    }

    protected void addParam(String key, String value) {
        arguments.put(key, value);
    }

    protected void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** The session's access token as a bearer token. */
    protected void addAuthorization() {
        addHeader("Authorization", "Bearer " + session.getAccessToken());
    }

    protected abstract void onPreExec();

    public void execAsync() {
        new Thread(new RequestRunnable(this)).start();
    }

    /**
     * Blocks until the HTTP layer is done. Running it again calls onPreExec again, which
     * overwrites the same keys.
     */
    public void exec() {
        onPreExec();
        // The type gives both the URL and the code. The debug-server settings are read here, at
        // execution time.
        NXHttpURLRequest urlRequest = new NXHttpURLRequest(httpMethod, this, requestType.getURL(), requestType.getCode());
        NXLog.info("nxnet request url:" + requestType.getURL());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            urlRequest.setHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> argument : arguments.entrySet()) {
            urlRequest.addParameter(argument.getKey(), argument.getValue());
        }
        urlRequest.exec();
    }

    /**
     * An empty body is success on 200 and a network error otherwise.
     */
    @Override
    public void onComplete(NXHttpURLRequestResult result) {
        // Bytes are decoded as UTF-8, and null bytes count as an empty body.
        String body = result.bytes == null ? "" : new String(result.bytes, StandardCharsets.UTF_8);
        NXNetResult response;
        // A non-empty body is parsed whatever the status. For example, a 400 whose body has
        // error_code 11 gives a result carrying 11, not CODE_INVALID_NETWORK.
        if (body.length() == 0 && result.httpStatus != 200) {
            response = new NXNetResult(CODE_INVALID_NETWORK, "HTTP STATUS " + result.httpStatus);
        } else {
            try {
                // An empty 200 body is parsed as "{}", which gives the result type with its
                // defaults, error_code 0.
                response = new Gson().fromJson(body.length() == 0 ? "{}" : body, resultType);
            } catch (Exception e) {
                // Any parse failure is caught here and turned into CODE_PARSE_ERR instead of
                // reaching the HTTP layer.
                response = new NXNetResult(CODE_PARSE_ERR, e.toString());
            }
        }
        onPostExec(response);
    }

    @Override
    public void onError(Exception e) {
        // Connection failures share CODE_INVALID_NETWORK with empty non-200 replies; the
        // description text tells them apart.
        onPostExec(new NXNetResult(CODE_INVALID_NETWORK, e.toString()));
    }

    /**
     * The body is taken whole from the result in onComplete, so streamed chunks are ignored.
     */
    @Override
    public void onDataReceive(byte[] buffer, int offset, int length) {
    }

    private void onPostExec(NXNetResult result) {
        NXLog.info("nxnet result:" + result);
        // Without a listener, the result is only logged.
        if (listener != null) {
            listener.onComplete(result);
        }
    }
}
