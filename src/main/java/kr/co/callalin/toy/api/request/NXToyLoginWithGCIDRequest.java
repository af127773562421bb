/*
 * Logs in with a gcId and a login type, sending uuid, uuid2, memType and device details. On
 * success it saves npsn and token in the session with type 9998. onPreExec always returns true and
 * does no input check. On error 1202 or 1301 the gcId is kept as temporary login info before the
 * base class handles the result.
 */
package kr.co.callalin.toy.api.request;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginWithGCIDResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLoginWithGCIDRequest extends NXToyRequest {
	public static final String kGCID = "gcId";
	public static final String kUUID = "uuid";
	public static final String kUUID2 = "uuid2";
	public static final String kMemType = "memType";
	public static final String kOptional = "optional";
	public static final String kDevice = "device";
	public static final String kDeviceName = "name";
	
	private String gcId = null;
	private String uuid = null;
	/**
	 * -1 is sent as memType if setLoginType was never called.
	 */
	private int loginType = -1;
	
	public NXToyLoginWithGCIDRequest(NXToySession session,
			NXToyRequestType type, NXToyRequestTools tools) {
		super(session, type, tools);

		uuid = tools.getPlatformInfo().getUuid();
	}
	
	public void setGcid(String gcid)
	{
		gcId = gcid;
	}
	
	public void setLoginType(int loginType)
	{
		this.loginType = loginType;
	}
	
	@Override
	public boolean onPreExec()
	{
		//세션 타입이 9999가 아니면 npsn을 0으로 보낸다.
		if (toySession.getType() != 9999) {
			putHeader("npsn", "0");
		}

		
		boolean result = true;
		
		// gcId is added even when it is null.
		addParam(kGCID, gcId);
		addParam(kUUID, uuid);
		
		addParam(kUUID2, tools.getPlatformInfo().getUuid2());
		addParam(kMemType, loginType);
		Map<String, String> optional = new HashMap<String, String>();
		optional.put(kDevice, tools.getPlatformInfo().getModel());
		optional.put(kDeviceName, "");
		addParam(kOptional, optional);
		
		return result;
	}
	
	@Override
	protected Class getResultClass() {
		return NXToyLoginWithGCIDResult.class;
	}
	
	@Override
	protected void onPostExec(NXToyResult result) {
		if( result.errorCode == 0 )
		{
			Log.d("log", "loginWithGcidRequest result:"+result.toString());
			NXToyLoginWithGCIDResult res = (NXToyLoginWithGCIDResult)result;
			NXToyLoginWithGCIDResult.ResultSet resultSet = res.result;
			// The session type is set to 9998 whatever loginType was sent, and the umKey is
			// cleared to an empty string.
			toySession.setNpsn(resultSet.npSN);
			toySession.setNPToken(resultSet.npToken);
			toySession.setUMKey("");
			toySession.setType(9998);
		}

		switch (result.errorCode) {
			case 1202:
			case 1301: {
				Map<String, Object> tempLoginInfo = new HashMap<String, Object>();
				tempLoginInfo.put("gcId", gcId);
				// The stored loginType is the constant 9998, not the loginType field.
				tempLoginInfo.put("loginType", 9998);
				toySession.setTempUserLoginInfo(tempLoginInfo);
			}
			break;
		}

		super.onPostExec(result);
	}
}
