package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;

/**
 * 가입 가능 여부 확인 요청: 0 when the email is free, 29004 when it is registered.
 */
public class NXOneIdSignUpEnableRequest extends NXOneIdRequest {

    private String email;

    public NXOneIdSignUpEnableRequest(Context context, NXOneIdSession nxOneIdSession) {
        super(context, NXOneIdRequestType.signUpEnable, nxOneIdSession);
    }

    @Override
    public boolean onPreExec() {
        this.setHttpMethod(HttpMethod.POST);
        addParam("email", email);
        return true;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
