/*
 * Fetches the signed-in member's profile name with a GET that carries the session's access token
 * as a bearer token.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetProfileNameResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

public class NXNetGetProfileNameRequest extends NXNetRequest {
    public NXNetGetProfileNameRequest(NXNetSession session) {
        super(NXNetRequestType.getProfileName, session, NXNetGetProfileNameResult.class);
    }

    @Override
    protected void onPreExec() {
        // Set in onPreExec, which exec runs before the connection is built.
        httpMethod = "GET";
        addAuthorization();
    }
}
