/*
 * Builds the single-terms request, adding a termID parameter only when a nonzero id was set, and
 * parses the reply as NXToyTermResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyTermResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetTermsRequest extends NXToyRequest {

	private int termId = 0;
	
	public NXToyGetTermsRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	@Override
	public boolean onPreExec() {
		// 0 doubles as "not set", so calling setTermID(0) and never calling the setter both send
		// no termID.
		if( termId != 0 )
		{
			addParam("termID", termId);
		}
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyTermResult.class;
	}

	public void setTermID(int termId)
	{
		this.termId = termId;
	}
}
