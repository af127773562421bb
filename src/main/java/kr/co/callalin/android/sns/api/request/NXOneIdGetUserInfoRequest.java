/*
 * Fetches the signed-in user's profile with a GET that carries only the access token as a Bearer
 * header, and parses the reply into the user-info result type. onPostExec adds nothing to the base
 * handling of logging, localising the message and notifying the listener.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.result.NXOneIdGetUserInfoResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * 회원 정보 조회 요청
 *
 */
public class NXOneIdGetUserInfoRequest extends NXOneIdRequest {


    public NXOneIdGetUserInfoRequest(Context context, NXOneIdSession session) {
        super(context, NXOneIdRequestType.getUserInfo, session);
    }

    @Override
    public boolean onPreExec() {
        this.setHttpMethod(HttpMethod.GET);
        addHeader("Authorization", "Bearer " + session.accessToken);
        return true;

    }

    @Override
    public void onPostExec(NXOneIdResult result) {
        super.onPostExec(result);
    }


    @Override
    public NXOneIdResult makeResult(String resultString) {
        return new Gson().fromJson(resultString, NXOneIdGetUserInfoResult.class);
    }

}
