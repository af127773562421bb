package kr.co.callalin.android.sns.Session;

/**
 * The OneId tokens: the session token from createSession authorizes sign-in, which fills the
 * access and refresh tokens and the user id. NXOneIdSessionManager keeps it as JSON.
 */
public class NXOneIdSession {
    public String sessionToken;
    public String accessToken;
    public String refreshToken;
    public String userId;

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
