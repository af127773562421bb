/*
 * Sends a member id together with its type and reads a plain NXToyResult. The type is held in a
 * field named snsType but goes out under the key "memType". set must run before exec.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLinkMemIDToNPSNRequest extends NXToyRequest {
	private String memId;
	private int snsType;
	
	public NXToyLinkMemIDToNPSNRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("memID", memId);
		addParam("memType", snsType);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyResult.class;
	}
	
	public void set(String memId, int snsType)
	{
		this.memId = memId;
		this.snsType = snsType;
	}
}
