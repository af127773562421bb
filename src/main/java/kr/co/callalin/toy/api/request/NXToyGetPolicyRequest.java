/*
 * Builds the policy request from network codes and a policy type. onPreExec sends mnc, mcc and
 * type as parameters, and the reply is parsed as NXToyPolicyResult. The setters must run before
 * the request executes, because onPreExec reads the fields at that point.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPolicyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetPolicyRequest extends NXToyRequest
{
	private int mnc;
	private int mcc;
	private String type;
	
	/**
	 * These are the values the class offers for setType; nothing checks that type is one of them.
	 */
	public static final String TYPE_POLICY_TERMS 		= "terms";
	public static final String TYPE_POLICY_PURCHASE		= "purchase";
	public static final String TYPE_POLICY_SIGNIN		= "signin";
	public static final String TYPE_POLICY_SIGNUP		= "signup";

	public NXToyGetPolicyRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	public void setMnc(int mnc) {
		this.mnc = mnc;
	}
	
	public void setMcc(int mcc) {
		this.mcc = mcc;
	}	
	
	public void setType(String type) {
		this.type = type;
	}	
	
	@Override
	public boolean onPreExec() 
	{
		// An unset mnc or mcc goes out as 0, and an unset type is passed to addParam as null.
		addParam("mnc", mnc);
		addParam("mcc", mcc);
		addParam("type", type);
		
		return true;
	}
	
	@Override
	protected Class getResultClass() {
		return NXToyPolicyResult.class;
	}
}
