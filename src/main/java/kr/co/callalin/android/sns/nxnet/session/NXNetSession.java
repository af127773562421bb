package kr.co.callalin.android.sns.nxnet.session;

/**
 * The NXNet tokens the ticket was exchanged for, with the member they belong to.
 * NXNetSessionManager keeps it as JSON.
 */
public class NXNetSession {
    private String accessToken;
    private String refreshToken;
    private int tokenExpires;
    private String userId;
    private String userNo;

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

    public void setTokenExpires(int tokenExpires) {
        this.tokenExpires = tokenExpires;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
