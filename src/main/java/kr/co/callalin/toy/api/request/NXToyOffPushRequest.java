/*
 * Builds the request that turns push off for a key, sending pushKey as given in onPreExec and
 * parsing the reply as NXToyOffPushResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyOffPushResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyOffPushRequest extends NXToyRequest {
	private String pushKey;
	
	public NXToyOffPushRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		// null is passed if setPushKey was never called.
		addParam("pushKey", pushKey);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyOffPushResult.class;
	}
	
	public void setPushKey(String key)
	{
		pushKey = key;
	}
	
}
