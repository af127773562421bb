/*
 * Builds the request that turns push on for a key: setPushKey stores the key, onPreExec sends it
 * as "pushKey", and the reply is parsed as NXToyOnPushResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyOnPushResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyOnPushRequest extends NXToyRequest {
	private String pushKey;
	
	public NXToyOnPushRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		// The key is not checked, and null is passed if the setter was skipped.
		addParam("pushKey", pushKey);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyOnPushResult.class;
	}
	
	public void setPushKey(String key)
	{
		pushKey = key;
	}
}
