// Stand-in for the Facebook SDK's AccessToken. Nobody signs in to Facebook here, so there is no
// current token.
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
