package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.ui.NXNetAuthDialog;

/**
 * code identifies the request in the log; path is appended to the sign-in host.
 */
public enum NXNetRequestType {
    getToken(1, "/auth/token"),
    refreshToken(2, "/auth/token/refresh"),
    getUserId(3, "/api/users/me/id"),
    getProfileName(4, "/api/users/me/profile-name"),
    login(5, "/api/login"),
    logout(6, "/api/logout");

    private static final String HOST = "accounts.login.example";
    private static boolean useDebugServer = false;
    private static String testHost = "accounts-test.login.example";

    private final int code;
    private final String path;

    NXNetRequestType(int code, String path) {
        this.code = code;
        this.path = path;
    }

    /**
     * The debug server, its sign-in page included, is reached over plain http at the test host,
     * e.g. "127.0.0.1:8080".
     */
    public static void setUseDebugServer(boolean use) {
        useDebugServer = use;
    }

    public static void setTestHost(String host) {
        testHost = host;
    }

    /** The sign-in page NXNetAuthDialog opens. */
    public static String getLoginURL() {
        return useDebugServer ? "http://" + testHost + "/auth/login" : NXNetAuthDialog.NX_NET_LOGIN_URL;
    }

    public int getCode() {
        return code;
    }

    public String getURL() {
        return (useDebugServer ? "http://" + testHost : "https://" + HOST) + path;
    }
}
