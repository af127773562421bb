/*
 * Adds no params of its own, so exec posts an empty param map with the usual session and device
 * headers and parses the reply as NXToyCustomerServiceInfoResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetCustomerServiceInfoRequest extends NXToyRequest {
	public NXToyGetCustomerServiceInfoRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	protected Class getResultClass() {
		return NXToyCustomerServiceInfoResult.class;
	}
}
