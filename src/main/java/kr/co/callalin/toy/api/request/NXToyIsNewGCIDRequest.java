/*
 * Builds the request that asks whether a gcId is new, sending it under "gcId" only when one was
 * set, and parses the reply as NXToyIsNewGCIDResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyIsNewGCIDResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyIsNewGCIDRequest extends NXToyRequest {
	private String gcId;
	/**
	 * The parameter name comes from this field, which is set to "gcId" and not changed anywhere in
	 * the class.
	 */
	private String gcIdKey = "gcId"; 
	
	public NXToyIsNewGCIDRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	@Override
	public boolean onPreExec() {
		if( gcId != null )
			addParam(gcIdKey, gcId);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyIsNewGCIDResult.class;
	}

	public void setGcId(String gcId) {
		this.gcId = gcId;
	}
}
