/*
 * Sends a policy code with a birth year and month and parses the reply as
 * NXToyValidatePolicyResult. set must run before exec, because onPreExec copies the fields on
 * every run.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyValidatePolicyRequest extends NXToyRequest {
	private int code;
	private int birthYear;
	private int birthMonth;

	public NXToyValidatePolicyRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		// All three are ints, so values never set go out as 0 rather than being left out, and
		// nothing here checks that the month lies in 1-12.
		addParam("code", code);
		addParam("birthYear", birthYear);
		addParam("birthMonth", birthMonth);
		return true;
	}

	@Override
	protected Class getResultClass() {
		return NXToyValidatePolicyResult.class;
	}

	/**
	 * The policy code to check and the birth year and month (1-12) the user gave for it.
	 */
	public void set(int code, int birthYear, int birthMonth)
	{
		this.code = code;
		this.birthYear = birthYear;
		this.birthMonth = birthMonth;
	}
}
