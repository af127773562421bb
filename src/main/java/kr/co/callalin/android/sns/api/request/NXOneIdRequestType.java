/*
 * Lists each account API call with a numeric code, used as a request tag, and a URL path.
 * getAWSURL joins a scheme, a host and the path: https with the fixed host by default, or http
 * with the test host once setUseDebugServer(true) is called. The debug flag and the test host are
 * static, so changing them affects every constant at once.
 */
package kr.co.callalin.android.sns.api.request;

public enum NXOneIdRequestType {
    signUpEnable(0, "/mainst/nxo/signup/enable"),
    createSession(1, "/mainst/nxo/session"),
    signin(2, "/mainst/nxo/signin/mobile"),
    getUserInfo(3, "/mainst/nxo/me"),
    refreshToken(4, "/mainst/nxo/oauth2/token/refresh"),
    expireToken(5, "/mainst/nxo/oauth2/token/expire"),
    findPassword(6, "/mainst/nxo/password/find"),
    migrate(7, "/mainst/nxo/signin/mobile/migrate");


    private static boolean useDebugServer = false;
    private String httpsScheme = "https://";
    private String httpScheme = "http://";
    private static String testHost = "mt-auth.example";
    private String host = "m-auth.example";

    private int code;
    private String path;

    /**
     * Codes run from 0 to 7 in declaration order.
     */
    NXOneIdRequestType(int code, String path) {
        this.code = code;
        this.path = path;
    }

    /**
     * The debug server is reached over plain http at the test host, e.g. "127.0.0.1:8080".
     */
    public static void setUseDebugServer(boolean use) {
        useDebugServer = use;
    }

    public static void setTestHost(String host) {
        testHost = host;
    }

    public int getCode() {
        return code;
    }

    public String getAWSURL() {
        if (useDebugServer) {
            return httpScheme + testHost + path;
        } else {
            return httpsScheme + host + path;
        }
    }

}
