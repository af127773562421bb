/*
 * Base for every account API call. A subclass fills in the method, headers and form parameters in
 * onPreExec, and exec turns them into an HTTP request against the path of its request type. The
 * HTTP layer then calls back onComplete or onError, which build a result object, either parsed by
 * the subclass's makeResult or made with a local error code. Every path ends in onPostExec, which
 * subclasses extend to update the session before the base logs the result, localises its message
 * and calls the listener.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.HashMap;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.request.error.NXOneIdErrorText;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

import unnamed.RequestRunner;

public abstract class NXOneIdRequest implements NXHttpURLRequestDelegate {

    /**
     * The handlers below assign 10002, 10004, 10008, 10009 and 10010 themselves; no other value
     * here is set anywhere in this class.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARSE_ERR1 = 10001;
    public static final int CODE_PARSE_ERR2 = 10002;
    public static final int CODE_PARSE_ERR3 = 10003;
    public static final int CODE_PARSE_ERR4 = 10016;
    public static final int CODE_INVALID_NETWORK = 10004;
    public static final int CODE_INVALID_ARGS = 10005;
    public static final int CODE_NETWORK_CANCELED = 10007;
    public static final int CODE_NETWORK_TIMEOUT = 10008;
    public static final int CODE_NETWORK_UNAVAILABLE = 10009;
    public static final int CODE_NETWORK_CONNECTION_LOST = 10010;
    public static final int CODE_NXONEID_NOT_REGISTERED = 29003;
    public static final int CODE_NXONEID_REGISTERED = 29004;
    public static final int CODE_NXONEID_INVAILD_ACCESS_TOKEN = 20015;
    public static final int CODE_NXONEID_EXPIRE_ACCESS_TOKEN = 20016;
    public static final int CODE_NXONEID_INVAILD_REFRESH_TOKEN = 20017;

    protected HttpMethod httpMethod = HttpMethod.POST;
    protected NXOneIdRequestType requestType;
    /**
     * Keys are unique, so a second addParam or addHeader with the same key replaces the earlier
     * value, and entries are sent in HashMap order.
     */
    protected HashMap<String, String> arguments;
    protected HashMap<String, String> headers;
    protected NXHttpURLRequest urlRequest;
    protected NXOneIdRequestListener listener;
    protected NXOneIdSession session;
    protected Context context;


    public NXOneIdRequest(Context context, NXOneIdRequestType requestType, NXOneIdSession nxOneIdSession) {
        this.requestType = requestType;
        this.arguments = new HashMap<String, String>();
        this.headers = new HashMap<String, String>();
        this.session = nxOneIdSession;
        this.context = context;

    }


    public void setListener(NXOneIdRequestListener listener) {
        this.listener = listener;
    }

    protected void addParam(String key, String value) {
        arguments.put(key, value);
    }

    protected void addHeader(String key, String value) {
        headers.put(key, value);
    }


    /**
     * Return false to skip the request; no result and no listener call follow.
     */
    abstract public boolean onPreExec();

    protected void onPostExec(NXOneIdResult response) {
        NXLog.info("result String:" + response.toString());
        // Rewrites the result's message text for the device locale before the listener sees it.
        NXOneIdErrorText.convertLocalizedText(NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode(), response);

        if (listener != null) {
            listener.onComplete(response);
        }
    }

    protected void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public NXOneIdResult makeResult(String resultString) {
        return new Gson().fromJson(resultString, NXOneIdResult.class);
    }

    public NXOneIdResult makeDefaultResult(int errCode, String errMsg, String errDetailMsg) {
        NXOneIdResult result = new NXOneIdResult(errCode, errMsg, errDetailMsg);
        return result;
    }

    public NXOneIdResult makeDefaultResult(int errCode, String errMsg) {
        NXOneIdResult result = new NXOneIdResult(errCode, errMsg);
        return result;
    }

    /**
     * Hands this request to a RequestRunner on a newly started thread and returns at once, so
     * results arrive only through the listener.
     */
    public void execAsync() {
        NXLog.debug("execAsync");

        RequestRunner runner = new RequestRunner(this);
        Thread thread = new Thread(runner);
        thread.start();
    }

    public void exec() {
        if (!onPreExec()) {
            return;
        }

        // The request type's numeric code is passed along with the HTTP request as its tag.
        urlRequest = new NXHttpURLRequest(httpMethod.name(), this, requestType.getAWSURL(), requestType.getCode());
        NXLog.info("nxoneid request url:" + requestType.getAWSURL());
        if (httpMethod == HttpMethod.POST) {
            urlRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        }
        urlRequest.setHeader("charset", "utf-8");

        // Accept Language
        String language = NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode();
        // Turns a locale code with underscores into the hyphen form used by this header, e.g.
        // "ko_KR" becomes "ko-KR".
        language = language.replace("_", "-");
        urlRequest.setHeader("Accept-Language", language);

        // Subclass headers are applied after the defaults above.
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                NXLog.debug("extra header : " + key);
                urlRequest.setHeader(key, value);
            }
        }

        if (arguments != null && arguments.size() > 0) {
            for (String key : arguments.keySet()) {
                String value = arguments.get(key);
                NXLog.debug("argumentValue : " + key);
                urlRequest.addParameter(key, value);
            }
        }


        urlRequest.exec();


    }


    @Override
    public void onComplete(NXHttpURLRequestResult result) {
        // 응답 분석.
        NXLog.info("http Status:" + result.httpStatus);
        // Only status 200 counts as success; any other status, including 201 or 204, takes the
        // error path.
        if (result.httpStatus == HttpURLConnection.HTTP_OK) {
            handleSuccessResponse(result);
        } else {
            handleErrorResponse(result);
        }
    }

    private void handleSuccessResponse(NXHttpURLRequestResult result) {

        byte[] result_bytes = result.bytes;
        // An empty 200 body is reported as success with empty messages, without calling
        // makeResult.
        if (result_bytes == null || result_bytes.length == 0) {
            // nothing response body;
            onPostExec(makeDefaultResult(NXOneIdRequest.CODE_SUCCESS, "", ""));
            return;
        }

        NXOneIdResult response = null;
        try {
            String resultString = new String(result_bytes);
            NXLog.info("result.resultString=" + resultString);
            // Uses the subclass override, so the parsed type matches the request, e.g. a sign-in
            // result for sign-in.
            response = makeResult(resultString);

        } catch (Exception e) {
            // make unknown result;

            response = makeDefaultResult(NXOneIdRequest.CODE_PARSE_ERR2, "", e.toString());
            // On a parse failure the exception text goes in the detail message, and the tag
            // records which request type failed.
            response.requestTag = requestType.getCode();

        }

        onPostExec(response);

    }


    private void handleErrorResponse(NXHttpURLRequestResult result) {

        byte[] result_bytes = result.bytes;
        // An error status with no body becomes CODE_INVALID_NETWORK, with the status in the
        // message, e.g. "HTTP STATUS 500".
        if (result_bytes == null || result_bytes.length == 0) {
            // 빈 result값이 왔다.

            NXOneIdResult response = makeDefaultResult(NXOneIdRequest.CODE_INVALID_NETWORK, "HTTP STATUS " + result.httpStatus, "");
            response.requestTag = requestType.getCode();
            onPostExec(response);

            return;
        }

        NXOneIdResult response = null;

        try {
            String resultString = new String(result_bytes);
            NXLog.info("result.resultString=" + resultString);

            // An error body that parses is passed on as the server's own result, so its error_code
            // decides what the subclass does.
            response = makeResult(resultString);
        } catch (Exception e) {
            // make unknown result;

            response = makeDefaultResult(NXOneIdRequest.CODE_PARSE_ERR2, e.toString(), "");
            // Here the exception text goes in the main message, not in the detail as on the
            // success path.
            response.requestTag = requestType.getCode();
        }

        onPostExec(response);

    }

    @Override
    public void onError(Exception e) {

        int errCode = NXOneIdRequest.CODE_INVALID_NETWORK;
        // Picks the code by searching the exception message: a timeout gives 10008, an unknown
        // host 10009, a connect or SSL failure 10010, and anything else stays 10004.
        if (e.getMessage().contains("TimeoutException")) {
            errCode = NXOneIdRequest.CODE_NETWORK_TIMEOUT;
        } else if (e.getMessage().contains("UnknownHostException")) {
            errCode = NXOneIdRequest.CODE_NETWORK_UNAVAILABLE;
        } else if (e.getMessage().contains("ConnectException") || e.getMessage().contains("SSLException")) {
            errCode = NXOneIdRequest.CODE_NETWORK_CONNECTION_LOST;
        }


        NXOneIdResult response = makeDefaultResult(errCode, e.toString(), "");
        response.requestTag = requestType.getCode();

        onPostExec(response);

    }

    /**
     * Streamed chunks are ignored; results come only from the full body read in onComplete.
     */
    @Override
    public void onDataReceive(byte[] buffer, int offset, int length) {


    }


}
