package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Makes an email account (type 4); the server answers as an email login does, and the session
 * keeps the new member's npsn and token.
 */
public class NXToyEmailAccountSignUpRequest extends NXToyLoginRequest {
	
	public NXToyEmailAccountSignUpRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	public void set(String email, String pw)
	{
		set(email, pw, 4);
	}
}
