/*
 * Adds no params, posting only the session and device headers, and parses the reply as
 * NXToyGameInfoResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetGameInfoRequest extends NXToyRequest {
	public NXToyGetGameInfoRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	protected Class getResultClass() {
		return NXToyGameInfoResult.class;
	}
}
