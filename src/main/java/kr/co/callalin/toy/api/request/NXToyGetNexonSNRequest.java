package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * The serial number of the member site's member with this id and password.
 */
public class NXToyGetNexonSNRequest extends NXToyRequest {
	private String userId;
	private String password;

	public NXToyGetNexonSNRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("userID", userId);
		addParam("passwd", password);
		return true;
	}

	public void set(String id, String pw)
	{
		this.userId = id;
		this.password = pw;
	}
}
