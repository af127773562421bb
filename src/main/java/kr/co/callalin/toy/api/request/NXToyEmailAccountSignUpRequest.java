package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEmailAccountSignUpRequest extends NXToyRequest {
	private String userId;
	private String password;
	
	public NXToyEmailAccountSignUpRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("userID", userId);
		addParam("passwd", password);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyResult.class;
	}
	
	public void set(String email, String pw)
	{
		this.userId = email;
		this.password = pw;
	}
}
