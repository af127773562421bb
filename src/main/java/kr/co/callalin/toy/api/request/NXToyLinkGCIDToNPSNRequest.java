/*
 * Builds the request that links a gcId to the npsn, sending gcId under the key held in gcIdKey
 * only when it is non-null, and parses the reply as NXToyLinkGCIDToNPSNResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLinkGCIDToNPSNResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLinkGCIDToNPSNRequest extends NXToyRequest {
	private String gcId;
	private String gcIdKey = "gcId"; 
	
	public NXToyLinkGCIDToNPSNRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	@Override
	public boolean onPreExec() {
		// With no gcId set, the request goes out with no gcId parameter at all.
		if( gcId != null ) 
			addParam(gcIdKey, gcId);
		
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyLinkGCIDToNPSNResult.class;
	}

	public void setGcId(String gcId) {
		this.gcId = gcId;
	}
	
}
