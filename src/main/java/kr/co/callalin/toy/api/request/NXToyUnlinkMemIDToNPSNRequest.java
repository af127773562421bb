/*
 * Sends only a member type, under the key "memType" as the link request does, and reads a plain
 * NXToyResult. set must run before exec, or 0 is sent.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyUnlinkMemIDToNPSNRequest extends NXToyRequest {
	private int snsType;
	
	public NXToyUnlinkMemIDToNPSNRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("memType", snsType);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyResult.class;
	}
	
	public void set(int snsType)
	{
		this.snsType = snsType;
	}
}
