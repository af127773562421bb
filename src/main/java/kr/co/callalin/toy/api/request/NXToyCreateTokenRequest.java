package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Asks for a new token for the session's npsn, sending the old one in the headers. On success the
 * session holds the new token; saving it is the caller's job.
 */
public class NXToyCreateTokenRequest extends NXToyRequest {
	
	public NXToyCreateTokenRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	protected void onPostExec(NXToyResult result) {
		if( result.errorCode == 0 )
		{
			toySession.setNPToken(((NXToyLoginResult)result).result.npToken);
		}
		super.onPostExec(result);
	}

	@Override
	protected Class getResultClass() {
		return NXToyLoginResult.class;
	}
}
