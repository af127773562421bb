/*
 * Builds the user info request and, after the reply, fills in the result's npsn and npToken from
 * the session. onPreExec sends memToken only when a third-party token was set and always sends
 * adid. onPostExec then copies the session values into the NXToyUserInfoResult before the base
 * class handles it.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetUserInfoRequest extends NXToyRequest {

	private String thirdPartyToken;
	private String advertisingId;
	
	public NXToyGetUserInfoRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}
	
	@Override
	public boolean onPreExec() {
		if( thirdPartyToken != null ) 
			addParam("memToken", thirdPartyToken);
		
		// The empty string is written back into the field, so later runs also send "" until
		// setAdvertisingId supplies a new value.
		if (advertisingId == null) {
			advertisingId= "";
		}
		
		addParam("adid", advertisingId);
		
		return true;
	}
	
	@Override
	protected void onPostExec(NXToyResult result) {
		// The cast assumes the result was built from getResultClass, and the fields are filled for
		// every errorCode, not only 0.
		NXToyUserInfoResult info = (NXToyUserInfoResult)result;
		info.result.npsn = toySession.getNpsn();
		info.result.npToken = toySession.getNptoken();

		super.onPostExec(info);
	}

	public void setThirdPartyToken(String token)
	{
		thirdPartyToken = token;
	}
	
	public void setAdvertisingId(String id) {
		advertisingId = id;
	}
	@Override
	protected Class getResultClass() {
		return NXToyUserInfoResult.class;
	}
}
