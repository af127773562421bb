/*
 * Sends one googleAccount param and reads a plain NXToyResult, so the outcome is only in the error
 * code. setGoogleAccount must run before exec, or the key goes out with a null value.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLinkPaidGoogleAccount extends NXToyRequest {
	private String googleAccount;
	
	public NXToyLinkPaidGoogleAccount(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("googleAccount", googleAccount);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyResult.class;
	}
	
	public void setGoogleAccount(String googleAccount)
	{
		this.googleAccount = googleAccount;
	}
}
