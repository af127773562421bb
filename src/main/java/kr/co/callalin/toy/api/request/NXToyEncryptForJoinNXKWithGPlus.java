/*
 * Sends a name and an email and reads the reply as NXToyNXKEncryptResult, the same class the
 * NXKEncrypt type declares. set must run before exec, since onPreExec copies both fields on each
 * run.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEncryptForJoinNXKWithGPlus extends NXToyRequest {
	private String name;
	private String email;
	
	public NXToyEncryptForJoinNXKWithGPlus(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("name", name);
		addParam("email", email);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyNXKEncryptResult.class;
	}
	
	public void set(String name, String email)
	{
		this.name = name;
		this.email = email;
	}
}
