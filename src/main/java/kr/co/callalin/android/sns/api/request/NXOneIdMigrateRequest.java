/*
 * Signs in with email and password under a session token, like the sign-in request but sent to the
 * migrate path. On success it copies the access token, refresh token and user id into the session
 * and makes it the manager's stored session. Callers set email and password before exec, because
 * onPreExec reads them when building the form parameters.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.api.result.NXOneIdSignInResult;

public class NXOneIdMigrateRequest extends NXOneIdRequest {

    private String email;
    private String password;

    public NXOneIdMigrateRequest(Context context, NXOneIdSession nxOneIdSession) {
        super(context, NXOneIdRequestType.migrate, nxOneIdSession);
    }

    @Override
    public boolean onPreExec() {
        Settings.initialize(context);
        this.setHttpMethod(HttpMethod.POST);
        // The "Session" scheme carries the token from the create-session request, not an access
        // token.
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

        // Any nonzero code leaves both the session object and the stored copy untouched.
        if (response.error_code == 0) {
            NXOneIdSignInResult result = (NXOneIdSignInResult) response;
            if (session == null) {
                session = new NXOneIdSession();
            }

            session.setAccessToken(result.access_token);
            session.setRefreshToken(result.refresh_token);
            session.setUserId(result.user_id);

            NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(context);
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
