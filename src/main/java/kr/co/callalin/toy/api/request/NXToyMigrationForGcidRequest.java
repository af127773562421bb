/*
 * Builds the migration request for a gcId account. It sends mgToken and gcId as parameters and the
 * device's uuid2 as a header, and parses the reply as NXToyMigrationForGcidResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyMigrationForGcidResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyMigrationForGcidRequest extends NXToyRequest {
	private String mgToken;
	private String gcId;
	
	public NXToyMigrationForGcidRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		addParam("mgToken", mgToken);
		addParam("gcId", gcId);
		
		// uuid2 goes in a header here, whereas the login requests send it as a parameter.
		putHeader("uuid2", tools.getPlatformInfo().getUuid2());
		
		return true;
	}
	

	@Override
	protected Class getResultClass() {
		return NXToyMigrationForGcidResult.class;
	}
	
	public void setMGToken(String token)
	{
		mgToken = token;
	}
	
	public void setGcId(String gcId)
	{
		this.gcId = gcId;
	}
}
