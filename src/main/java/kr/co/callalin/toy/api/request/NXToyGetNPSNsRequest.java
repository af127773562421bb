/*
 * Sends a member type together with a list of member ids in a single call, and reads the reply as
 * NXToyNPSNsResult rather than the plain class its type constant names.
 */
package kr.co.callalin.toy.api.request;

import java.util.List;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNPSNsResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetNPSNsRequest extends NXToyRequest {
	private int memType;
	/**
	 * Held by reference until exec, so changes the caller makes to the list after set, but before
	 * the request runs, are what gets sent.
	 */
	private List memIds;
	
	public NXToyGetNPSNsRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("memType", memType);
		addParam("memIDs", memIds);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyNPSNsResult.class;
	}
	
	public void set(int memType, List memIds)
	{
		this.memType = memType;
		this.memIds = memIds;
	}
}
