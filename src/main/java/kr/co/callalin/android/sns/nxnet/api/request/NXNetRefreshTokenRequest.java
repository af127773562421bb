/*
 * Posts the product id and the session's refresh token to get new tokens. No Authorization header
 * is sent, so the old access token plays no part in the request.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetRefreshTokenResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

public class NXNetRefreshTokenRequest extends NXNetRequest {
    private final NXNetInfo info;

    public NXNetRefreshTokenRequest(NXNetInfo info, NXNetSession session) {
        super(NXNetRequestType.refreshToken, session, NXNetRefreshTokenResult.class);
        this.info = info;
    }

    @Override
    protected void onPreExec() {
        addParam("prod_id", info.getProductId());
        addParam("refresh_token", session.getRefreshToken());
    }
}
