/*
 * Gets a new access token by posting the refresh token, with the old access token as a Bearer
 * header. It then writes both returned tokens straight into the session object the request holds.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.result.NXOneIdRefreshTokenResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * 어세스 토큰 재발급 요청
 *
 */
public class NXOneIdRefreshTokenRequest extends NXOneIdRequest {


    public NXOneIdRefreshTokenRequest(Context context, NXOneIdSession nxOneIdSession) {
        super(context, NXOneIdRequestType.refreshToken, nxOneIdSession);
    }

    @Override
    public boolean onPreExec() {
        this.setHttpMethod(HttpMethod.POST);
        addHeader("Authorization", "Bearer " + session.accessToken);
        addParam("refresh_token", session.refreshToken);
        return true;

    }

    @Override
    public void onPostExec(NXOneIdResult response) {

        if (response.error_code == 0) {
            NXOneIdRefreshTokenResult result = (NXOneIdRefreshTokenResult) response;
            NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(context);
            // Unlike sign-in there is no null check here, so a session must be supplied.
            session.accessToken = result.access_token;
            session.refreshToken = result.refresh_token;
            // save writes the manager's held session. The new tokens are stored only when this
            // request was built with that same object, such as the one from getSession.
            sessionManager.save();
        }
        super.onPostExec(response);
    }

    @Override
    public NXOneIdResult makeResult(String resultString) {
        return new Gson().fromJson(resultString, NXOneIdRefreshTokenResult.class);
    }

}
