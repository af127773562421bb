/*
 * Adds no params; apart from device details, the only user data sent is the session's npsn and
 * token headers. The reply parses as NXToyUserInfoResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetEmailUserInfoRequest extends NXToyRequest {
	public NXToyGetEmailUserInfoRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	protected Class getResultClass() {
		return NXToyUserInfoResult.class;
	}
}
