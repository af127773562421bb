/*
 * Runs one account-server call. exec clears the params and lets onPreExec refill them or cancel
 * the run. It encrypts the params' JSON with the tools' crypt and posts it, with merged headers,
 * to the type's URL. A bad status, an unreadable reply or a thrown exception becomes an error
 * result of the same class, tagged and localised like a success, before onPostExec sees it.
 * execAsync does the same work on a new thread, so listeners must not assume they are called on
 * the caller's thread.
 */
package kr.co.callalin.toy.api.request;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.error.NXToyErrorText;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.RequestExecRunnable;

/**
 * One call to the account server. The params go out as a JSON object in a POST body through the
 * tools' crypt, with the session and device details as headers; the reply body is the JSON of
 * the result class: {"errorCode", "errorText", "errorDetail", "result":{...}}.
 * Subclasses add params in onPreExec and read the result in onPostExec, whose default passes it
 * to the listener.
 */
public class NXToyRequest {
    /**
     * Client-side codes used when no usable server answer exists: makeResult uses 10002 and 10004,
     * and getNetworkErrorCode chooses 10004, 10008, 10009 or 10010.
     */
    public static final int CODE_PARSE_ERR = 10002;
    public static final int CODE_INVALID_NETWORK = 10004;
    public static final int CODE_NETWORK_TIMEOUT = 10008;
    public static final int CODE_NETWORK_UNAVAILABLE = 10009;
    public static final int CODE_NETWORK_CONNECTION_LOST = 10010;

    protected NXToySession toySession;
    protected NXToyRequestType type;
    protected NXToyRequestTools tools;
    protected NXToyRequestListener listener;

    /**
     * Keeps keys in the order onPreExec added them; a second addParam with the same key replaces
     * the value but keeps the key's first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();
    /**
     * Filled by putHeader and, unlike params, not cleared by exec, so headers persist across
     * repeated runs of the same object.
     */
    private final Map<String, String> headers = new HashMap<String, String>();

    public NXToyRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools) {
        this.toySession = session;
        this.type = type;
        this.tools = tools;
    }

    public void setListener(NXToyRequestListener listener) {
        this.listener = listener;
    }

    public NXToyRequestListener getListener() {
        return listener;
    }

    protected void addParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Replaces the default header of the same name.
     */
    protected void putHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Returning false sends nothing; a subclass that refuses has already told the listener.
     */
    public boolean onPreExec() {
        return true;
    }

    protected void onPostExec(NXToyResult result) {
        if (listener != null) {
            listener.onComplete(result);
        }
    }

    protected Class getResultClass() {
        return type.getResultClass();
    }

    /**
     * Each call starts a new thread running RequestExecRunnable with this request; no handle is
     * kept, so the thread cannot be joined or cancelled from here.
     */
    public void execAsync() {
        new Thread(new RequestExecRunnable(this)).start();
    }

    /**
     * Runs on the calling thread. Every result, network and parse failures included, is of the
     * result class and tagged with the type's code.
     */
    public void exec() {
        // Cleared first so an object run twice does not resend keys left from the previous run;
        // onPreExec rebuilds them from the fields.
        params.clear();
        // A false return skips both the network and onPostExec, so exec itself never calls the
        // listener in this case.
        if (!onPreExec()) {
            return;
        }

        NXToyResult result;
        try {
            // For NXToyAesCrypt the posted body is a 16-byte IV followed by the ciphertext of the
            // UTF-8 JSON.
            byte[] body = tools.getCrypt().encrypt(NXJsonUtil.toJsonString(params).getBytes(StandardCharsets.UTF_8));
            NXHttpURLRequestResult response = tools.getNetwork().post(type.getURL(), makeHeaders(), body);
            result = makeResult(response);
        } catch (Exception e) {
            // The exception's toString starts with its class name, which getNetworkErrorCode
            // matches; the same text becomes errorDetail.
            result = makeErrorResult(getNetworkErrorCode(e.toString()), e.toString());
        }

        // Set after both paths, so successes and errors alike carry the type's code, for example
        // 1211 for CheckEmailAccountRegistered.
        result.requestTag = type.getCode();
        // Only an empty errorText is filled, so a text sent by the server is kept, while client
        // codes such as 10008 get one for the device locale.
        NXToyErrorText.convertLocalizedText(tools.getPlatformInfo().getLocale().getLocaleCode(), result);
        NXLog.debug("toy " + type + " result: " + result);
        // Subclass hooks run here on the same thread; NXToyCreateTokenRequest, for one, stores the
        // new token before it calls super.
        onPostExec(result);
    }

    private Map<String, String> makeHeaders() {
        NXToyPlatformInfo info = tools.getPlatformInfo();
        Map<String, String> all = new HashMap<String, String>();
        all.put("Content-Type", "application/json; charset=utf-8");
        // Underscores become hyphens, so locale code "ko_KR" is sent as "ko-KR".
        all.put("Accept-Language", info.getLocale().getLocaleCode().replace("_", "-"));
        // The npsn goes out as the decimal text of the number the session holds.
        all.put("npsn", String.valueOf(toySession.getNpsn()));
        all.put("npToken", toySession.getNptoken());
        all.put("serviceId", toySession.getServiceId());
        all.put("os", info.getOS());
        all.put("locale", info.getLocale().getLocaleCode());
        all.put("country", info.getCountry().getCountryCode());
        all.put("uuid", info.getUuid());
        all.put("model", info.getModel());
        // Applied last, so a header set with putHeader replaces any default of the same name, such
        // as npToken.
        all.putAll(headers);
        return all;
    }

    private NXToyResult makeResult(NXHttpURLRequestResult response) {
        // Any status other than 200 is an error and the body is not read; a 500 gives errorCode
        // 10004 with detail "HTTP STATUS 500".
        if (response.httpStatus != HttpURLConnection.HTTP_OK) {
            return makeErrorResult(CODE_INVALID_NETWORK, "HTTP STATUS " + response.httpStatus);
        }
        try {
            // Decrypt and parse failures thrown as RuntimeException become parse errors below;
            // NXToyAesCrypt wraps its cipher failures in IllegalStateException, which is one of
            // them.
            String json = new String(tools.getCrypt().decrypt(response.bytes), StandardCharsets.UTF_8);
            NXToyResult result = tools.getResultMaker().makeResult(getResultClass(), json);
            // A null from the result maker, as for an empty body, is reported as parse error
            // 10002.
            if (result == null) {
                return makeErrorResult(CODE_PARSE_ERR, "empty body");
            }
            return result;
        } catch (RuntimeException e) {
            return makeErrorResult(CODE_PARSE_ERR, e.toString());
        }
    }

    private NXToyResult makeErrorResult(int code, String detail) {
        // Error results are still instances of the request's result class, so listeners can cast
        // them exactly as they would a success.
        NXToyResult result = tools.getResultMaker().makeBaseResult(getResultClass());
        result.errorCode = code;
        result.errorDetail = detail;
        return result;
    }

    /**
     * Matches class names inside the exception text, and the first match wins.
     * SocketTimeoutException contains "TimeoutException" and maps to 10008, and anything
     * unmatched, such as NoRouteToHostException, maps to 10004.
     */
    private static int getNetworkErrorCode(String message) {
        if (message.contains("TimeoutException")) {
            return CODE_NETWORK_TIMEOUT;
        } else if (message.contains("UnknownHostException")) {
            return CODE_NETWORK_UNAVAILABLE;
        } else if (message.contains("ConnectException") || message.contains("SSLException")) {
            return CODE_NETWORK_CONNECTION_LOST;
        }
        return CODE_INVALID_NETWORK;
    }
}
