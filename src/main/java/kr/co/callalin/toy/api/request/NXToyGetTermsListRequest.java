/*
 * Builds the terms list request: the value given to setTermsMethod goes out under the parameter
 * name "method", and the reply is parsed as NXToyTermsListResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetTermsListRequest extends NXToyRequest {

	private String termsMethod;
	
	public NXToyGetTermsListRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	@Override
	public boolean onPreExec() {
		// The key is "method", not "termsMethod", and null is passed if the setter was not called.
		addParam("method", termsMethod);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyTermsListResult.class;
	}

	public void setTermsMethod(String termsMethod)
	{
		this.termsMethod = termsMethod;
	}
}
