/*
 * Recovers a user account by gcId and member type, sending gcId, uuid and memType. On success it
 * stores the returned npsn and token in the session, along with the gcId. set must be called
 * first, and onPreExec rejects a null gcId or a negative memType. The reply is parsed as
 * NXToyLoginResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyRecoverUserWithGcidRequest extends NXToyRequest {
	public static final String kGcid = "gcId";
	public static final String kUUID = "uuid";
	public static final String kMemType = "memType";

	private String gcId = null;
	private String uuid = null;
	private int memType = -1;
	
	public NXToyRecoverUserWithGcidRequest(NXToySession session,
			NXToyRequestType type, NXToyRequestTools tools) {
		super(session, type, tools);

		uuid = tools.getPlatformInfo().getUuid();
	}
	
	public void set(String gcId, int memType)
	{
		this.gcId = gcId;
		this.memType = memType;
	}
	
	@Override
	public boolean onPreExec()
	{
		boolean result;

		// The listener, if set, gets errorCode 10005 with "Gcid error", and the method returns
		// false.
		if( gcId == null || memType < 0 ) {
            if( listener != null ) {
                NXToyResult ret = tools.getResultMaker().makeBaseResult(getResultClass());
                ret.errorCode = 10005;
                ret.errorDetail = "Gcid error";
                listener.onComplete(ret);
            }
            result = false;
        } else {
            addParam(kGcid, gcId);
            addParam(kUUID, uuid);
            addParam(kMemType, memType);

            result = true;
        }

		return result;
	}
	
	@Override
	public void onPostExec(NXToyResult base)
	{
		if( base.errorCode == 0 )
		{
			NXToyLoginResult res = (NXToyLoginResult)base;
			NXToyLoginResult.ResultSet resultSet = res.result;
			toySession.setNpsn(resultSet.npSN);
			toySession.setNPToken(resultSet.npToken);
			// The umKey is cleared to "", and the same gcId is saved as both gcId and gpgId.
			toySession.setUMKey("");
			toySession.setType(memType);
			toySession.setGcId(gcId);
			toySession.setGpgId(gcId);
		}

		super.onPostExec(base);
	}

	@Override
	protected Class getResultClass() {
		return NXToyLoginResult.class;
	}
}
