/*
 * Builds the migration request from the token given to set, sending it as "mgToken" along with
 * uuid2 as a header, and parses the reply as NXToyMigrationResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyMigrationResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyMigrationRequest extends NXToyRequest {
	private String mgToken;
	
	public NXToyMigrationRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
	}

	@Override
	public boolean onPreExec() {
		// Both values are added on every run, and an unset token is passed as null.
		addParam("mgToken", mgToken);
		putHeader("uuid2", tools.getPlatformInfo().getUuid2());
		
		return true;
	}
	

	@Override
	protected Class getResultClass() {
		return NXToyMigrationResult.class;
	}
	
	public void set(String token)
	{
		mgToken = token;
	}
}
