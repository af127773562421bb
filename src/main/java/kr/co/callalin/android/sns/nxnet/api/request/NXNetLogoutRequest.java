package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/** Ends the session on the server: both of its tokens stop working. */
public class NXNetLogoutRequest extends NXNetRequest {
    public NXNetLogoutRequest(NXNetSession session) {
        super(NXNetRequestType.logout, session, NXNetResult.class);
    }

    @Override
    protected void onPreExec() {
        addAuthorization();
        addParam("refresh_token", session.getRefreshToken());
    }
}
