// Stand-in for the Naver login library's OAuthLogin: the login and token store of a Naver account.
// The login screen answers at once as the user set by signedInUser, or as the user's cancel when
// none is set (cancel(), the default). Tokens name the user; requestApi answers the profile API.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

public class OAuthLogin {

    private static final OAuthLogin INSTANCE = new OAuthLogin();
    private static String userId;
    private static String userName;

    private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;
    private String lastErrorDesc = "";
    private String accessToken;
    private String refreshToken;
    private String name;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public static void signedInUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void cancel() {
        signedInUser(null, null);
    }

    /**
     * Naver's init stores the client id, secret and name for later requests; this stub ignores all
     * four arguments.
     */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void startOauthLoginActivity(Activity activity, final OAuthLoginHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    lastErrorCode = OAuthErrorCode.USER_CANCEL;
                    lastErrorDesc = "user cancel";
                    handler.run(false);
                } else {
                    lastErrorCode = OAuthErrorCode.NONE;
                    lastErrorDesc = "";
                    accessToken = "naver-" + userId;
                    refreshToken = "naver-refresh-" + userId;
                    name = userName;
                    handler.run(true);
                }
            }
        });
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public String getRefreshToken(Context context) {
        return refreshToken;
    }

    public long getExpiresAt(Context context) {
        return accessToken == null ? 0 : System.currentTimeMillis() / 1000 + 3600;
    }

    public String getTokenType(Context context) {
        return accessToken == null ? null : "bearer";
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastErrorCode;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorDesc;
    }

    /**
     * Naver's refresh asks its server for a fresh access token; this stub returns the current one
     * unchanged.
     */
    public String refreshAccessToken(Context context) {
        if (refreshToken == null) {
            lastErrorCode = OAuthErrorCode.INVALID_REQUEST;
            lastErrorDesc = "no refresh token";
            return null;
        }
        return accessToken;
    }

    /** The profile API: "me" of the token's user as JSON, or an authorization error. */
    public String requestApi(Context context, String accessToken, String url) {
        // Naver's requestApi calls the given url; this stub ignores url and answers only the
        // profile call.
        if (accessToken == null || !accessToken.equals(this.accessToken)) {
            return "{\"resultcode\":\"024\",\"message\":\"Authentication failed\"}";
        }
        String id = accessToken.substring("naver-".length());
        return "{\"resultcode\":\"00\",\"message\":\"success\",\"response\":{\"id\":\"" + id + "\",\"name\":\"" + name
                + "\",\"email\":\"" + id + "@naver.example\"}}";
    }

    public boolean logoutAndDeleteToken(Context context) {
        accessToken = null;
        refreshToken = null;
        return true;
    }
}
