/*
 * Sends one mgToken param and reads a plain NXToyResult, so the error code alone tells whether the
 * token passed. set must run before exec, or a null token is sent.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyValidateMGTokenRequest extends NXToyRequest {
	private String mgToken;
	
	public NXToyValidateMGTokenRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("mgToken", mgToken);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyResult.class;
	}
	
	public void set(String token)
	{
		mgToken = token;
	}
}
