/*
 * Reads the member's user id and number with a GET authorized by the session's access token.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetUserIdResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

public class NXNetGetUserIdRequest extends NXNetRequest {
    public NXNetGetUserIdRequest(NXNetSession session) {
        super(NXNetRequestType.getUserId, session, NXNetGetUserIdResult.class);
    }

    @Override
    protected void onPreExec() {
        httpMethod = "GET";
        addAuthorization();
    }
}
