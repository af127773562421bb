/*
 * Sends an id, a password and a member type, and reads the reply as NXToyNpsnResult. The three
 * values come from set, which must run first; memType goes out as 0 if set is never called.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetNpsnRequest extends NXToyRequest {
	private String userId;
	private String password;
	private int memType;
	
	public NXToyGetNpsnRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("userID", userId);
		addParam("passwd", password);
		addParam("memType", memType);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyNpsnResult.class;
	}
	
	/**
	 * The password is sent under the key "passwd" in the encrypted body.
	 */
	public void set(String id, String pw, int memType)
	{
		this.userId = id;
		this.password = pw;
		this.memType = memType;
	}
}
