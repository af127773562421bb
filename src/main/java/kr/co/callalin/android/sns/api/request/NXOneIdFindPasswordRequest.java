package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;

/**
 * 비밀번호 찾기 요청: the server mails a reset to the address; 29003 when it is not registered.
 */
public class NXOneIdFindPasswordRequest extends NXOneIdRequest {

    private String email;

    public NXOneIdFindPasswordRequest(Context context, NXOneIdSession nxOneIdSession) {
        super(context, NXOneIdRequestType.findPassword, nxOneIdSession);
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
