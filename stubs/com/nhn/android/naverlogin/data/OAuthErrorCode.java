// Stand-in for the Naver login library's OAuthErrorCode: the error codes the stand-in reports.
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE("none"),
    INVALID_REQUEST("invalid_request"),
    USER_CANCEL("user_cancel");

    private final String code;

    OAuthErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
