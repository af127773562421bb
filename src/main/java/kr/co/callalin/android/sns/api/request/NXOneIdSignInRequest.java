/*
 * Signs in with email and password, authorised by the session token from the create-session
 * request. On error code 0 it fills the session with the access token, refresh token and user id,
 * then makes it the manager's stored session. Email and password must be set before exec, since
 * null values go into the parameter map as they are.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.api.result.NXOneIdSignInResult;

public class NXOneIdSignInRequest extends NXOneIdRequest {

    private String email;
    private String password;

    public NXOneIdSignInRequest(Context context, NXOneIdSession nxOneIdSession) {
        super(context, NXOneIdRequestType.signin, nxOneIdSession);
    }

    @Override
    public boolean onPreExec() {
        // Reloads the manifest data and key hash on every call, so the client id and secret are
        // filled even if Settings was never set up beforehand.
        Settings.initialize(context);
        this.setHttpMethod(HttpMethod.POST);
        addHeader("Authorization", "Session " + session.sessionToken);
        addParam("client_id", Settings.getClientId());
        addParam("client_secret", Settings.getClientSecret());
        addParam("scope", "email");
        addParam("response_type", "token");
        addParam("email", email);
        addParam("password", password);
        return true;

    }

    @Override
    public void onPostExec(NXOneIdResult response) {

        if (response.error_code == 0) {
            // The cast relies on makeResult below producing a sign-in result from the body.
            NXOneIdSignInResult result = (NXOneIdSignInResult) response;
            if (session == null) {
                session = new NXOneIdSession();
            }

            session.setAccessToken(result.access_token);
            session.setRefreshToken(result.refresh_token);
            session.setUserId(result.user_id);

            NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(context);
            // The manager now holds this same object, so later in-place token changes, such as
            // those made by the refresh request, are written by its save.
            sessionManager.setSession(session);
            sessionManager.save();
        }


        super.onPostExec(response);
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    @Override
    public NXOneIdResult makeResult(String resultString) {
        return new Gson().fromJson(resultString, NXOneIdSignInResult.class);
    }

}
