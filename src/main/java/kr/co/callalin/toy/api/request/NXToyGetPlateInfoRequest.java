/*
 * Builds the plate info request: the group given to setGroup is sent as the "group" parameter, and
 * the reply is parsed as NXToyPlateInfoResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPlateInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetPlateInfoRequest extends NXToyRequest {
	/**
	 * Defaults to 0 when setGroup is never called, so 0 is sent in that case.
	 */
	private int group;
	
	public NXToyGetPlateInfoRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("group", group);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyPlateInfoResult.class;
	}

	public void setGroup(int group)
	{
		this.group = group;
	}
}
