/*
 * Logs out by sending the access token as a Bearer header and the refresh token as a form
 * parameter. On error code 0 it clears the stored session by having the manager write an empty
 * one.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * 로그아웃 요청
 *
 */
public class NXOneIdExpireTokenRequest extends NXOneIdRequest {


    public NXOneIdExpireTokenRequest(Context context, NXOneIdSession nxOneIdSession) {
        super(context, NXOneIdRequestType.expireToken, nxOneIdSession);
    }

    @Override
    public boolean onPreExec() {
        this.setHttpMethod(HttpMethod.POST);
        // Reads the session fields directly, so the request must be built with a non-null session.
        addHeader("Authorization", "Bearer " + session.accessToken);
        addParam("refresh_token", session.refreshToken);
        return true;

    }

    @Override
    public void onPostExec(NXOneIdResult response) {
        if (response.error_code == 0) {
            NXOneIdSessionManager.getInstance(context).remove();
        }
        super.onPostExec(response);
    }

}
