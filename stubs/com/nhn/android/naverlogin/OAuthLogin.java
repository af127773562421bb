// Stand-in for the Naver login library's OAuthLogin: the token store of a Naver login. No Naver
// login can be had here, so it holds no tokens and a refresh fails for want of a refresh token.
package com.nhn.android.naverlogin;

import android.content.Context;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

public class OAuthLogin {

    private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;
    private String lastErrorDesc = "";

    public String getAccessToken(Context context) {
        return null;
    }

    public String getRefreshToken(Context context) {
        return null;
    }

    public long getExpiresAt(Context context) {
        return 0;
    }

    public String getTokenType(Context context) {
        return null;
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastErrorCode;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorDesc;
    }

    public String refreshAccessToken(Context context) {
        lastErrorCode = OAuthErrorCode.INVALID_REQUEST;
        lastErrorDesc = "no refresh token";
        return null;
    }

    public boolean logoutAndDeleteToken(Context context) {
        return true;
    }
}
