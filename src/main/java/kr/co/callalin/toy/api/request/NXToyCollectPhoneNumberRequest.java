/*
 * Sends a method and a phone number as params, and parses the reply as the class its request type
 * names, since getResultClass is not overridden here.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyCollectPhoneNumberRequest extends NXToyRequest {
	private String method;
	private String phoneNumber;

	public NXToyCollectPhoneNumberRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		// Both keys are added even when a field is still null, so set must run before exec to fill
		// them.
		addParam("method", method);
		addParam("phoneNumber", phoneNumber);
		return true;
	}

	/**
	 * method is "put" to let the number be used, "delete" to withdraw it.
	 */
	public void set(String method, String phoneNumber)
	{
		this.method = method;
		this.phoneNumber = phoneNumber;
	}
}
