/*
 * Posts the product id and the ticket. No session is given, so no bearer header is added.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetTokenResult;

/** Exchanges the ticket of the web sign-in for the tokens. */
public class NXNetGetTokenRequest extends NXNetRequest {
    private final NXNetInfo info;
    private final String ticket;

    public NXNetGetTokenRequest(NXNetInfo info, String ticket) {
        // The session is null here, so onPreExec must not call addAuthorization.
        super(NXNetRequestType.getToken, null, NXNetGetTokenResult.class);
        this.info = info;
        this.ticket = ticket;
    }

    @Override
    protected void onPreExec() {
        addParam("prod_id", info.getProductId());
        addParam("ticket", ticket);
    }
}
