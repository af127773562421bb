/*
 * Sends the account's userID and reads the reply as a plain NXToyResult, so only the error code
 * and texts carry the outcome. setUserID must come before exec.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEmailAccountResetPasswordRequest extends NXToyRequest {
	private String userId;
	
	public NXToyEmailAccountResetPasswordRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("userID", userId);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyResult.class;
	}
	
	public void setUserID(String userId)
	{
		this.userId = userId;
	}
}
