// Stand-in for the Daum OAuth library's OAuthListener: authorization and resource outcomes.
package net.daum.mf.oauth;

public interface OAuthListener {
    void onAuthorizeSuccess();

    void onAuthorizeFail(String errorCode, String errorMessage);

    void onRequestResourceSuccess(String result);

    void onRequestResourceFail(String errorCode, String errorMessage);
}
