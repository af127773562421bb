package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/** Checks with the server that the session's access token is alive. */
public class NXNetLoginRequest extends NXNetRequest {
    public NXNetLoginRequest(NXNetSession session) {
        super(NXNetRequestType.login, session, NXNetResult.class);
    }

    @Override
    protected void onPreExec() {
        addAuthorization();
    }
}
