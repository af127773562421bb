/*
 * Asks the server for a session token before sign-in, sending the client id, package name and
 * signing key hash loaded by Settings. On error code 0 it stores the returned access_token as the
 * session token on the session object the request holds.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdCreateSessionResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * 넥슨 계정을 사용하기 위하여 필요한 세션을 생성하는 요청
 *
 */
public class NXOneIdCreateSessionRequest extends NXOneIdRequest {

    public NXOneIdCreateSessionRequest(Context context, NXOneIdSession nxOneIdSession) {
        super(context, NXOneIdRequestType.createSession, nxOneIdSession);
    }

    @Override
    public boolean onPreExec() {
        Settings.initialize(context);
        this.setHttpMethod(HttpMethod.POST);
        addParam("client_id", Settings.getClientId());
        addParam("package_name", Settings.getPackageName());
        // Trimmed because the key hash from Settings carries a trailing newline from the Base64
        // encoding.
        addParam("key_hash", Settings.getHashKey().trim());
        addParam("os", "android");
        return true;
    }

    @Override
    public void onPostExec(NXOneIdResult response) {
        if (response.error_code == 0) {
            NXOneIdCreateSessionResult result = (NXOneIdCreateSessionResult) response;
            // A session created here because none was passed in is not handed to the session
            // manager.
            if (session == null) {
                session = new NXOneIdSession();

            }
            session.setSessionToken(result.access_token);
        }
        super.onPostExec(response);
    }


    @Override
    public NXOneIdResult makeResult(String resultString) {
        return new Gson().fromJson(resultString, NXOneIdCreateSessionResult.class);
    }

}
