/*
 * Logs in with an id, password and member type, then stores the returned identity in the shared
 * session. set must be called first. onPreExec checks the inputs, reports errors through the
 * listener, hashes email passwords and adds the device parameters. On success, onPostExec writes
 * npsn, token, umKey and type into the session; on error 1202 or 1301 it keeps the credentials as
 * temporary login info.
 */
package kr.co.callalin.toy.api.request;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLoginRequest extends NXToyRequest
{
	public static final String kUserID = "userID";
	public static final String kPasswd = "passwd";
	public static final String kUUID = "uuid";
	public static final String kUUID2 = "uuid2";
	
	public static final String kMemType = "memType";
	public static final String kOptional = "optional";
	
	public static final String kDevice = "device";
	public static final String kDeviceName = "name";

	private String userId = null;
	private String password = null;
	
	private String uuid = null;
	private int memType = -1;
	
	public NXToyLoginRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
		
		// The uuid is read once, at construction, so a later change in the platform info does not
		// reach this request.
		uuid = tools.getPlatformInfo().getUuid();
	}
	
	public void set(String id, String pw, int memType)
	{
		this.userId = id;
		this.password = pw;
		this.memType = memType;
	}
	
	@Override
	public boolean onPreExec()
	{
		boolean result = false;
		
		//세션 타입이 9999가 아니면 npsn을 0으로 보낸다.
		if (toySession.getType() != 9999) {
			putHeader("npsn", "0");
		}

		// On bad input the listener gets a base result with errorCode 10005 and the method returns
		// false; with no listener it returns false silently.
		if( userId == null || password == null || memType < 0)
		{
			if( listener != null )
			{
				NXToyResult ret = tools.getResultMaker().makeBaseResult(getResultClass());
				ret.errorCode = 10005;
				ret.errorDetail = "ID or password error";
				listener.onComplete(ret);
			}
		}
		else if( NXStringUtil.isNull(uuid) )
		{
			if( listener != null )
			{
				NXToyResult ret = tools.getResultMaker().makeBaseResult(getResultClass());
				ret.errorCode = 10005;
				ret.errorDetail = "UUID is null";
				listener.onComplete(ret);
			}
		}
		else
		{
			// For memType 9999 the userID parameter is left out, but userId must still be non-null
			// to pass the check above.
			if( memType != 9999 )
			{
				addParam(kUserID, userId);
			}
			
			String encPassword = password;
			//이메일방식의 경우만 sha256을 적용한다.
			if(memType == 1
					&& userId.contains("@")) {
				try {
					encPassword = NXCrypto.encodeHmacSha256ToHexString("YOUR_HMAC_KEY", password);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			addParam(kPasswd, encPassword);
			
			addParam(kUUID, uuid);
			addParam(kMemType, memType);
			addParam(kUUID2, tools.getPlatformInfo().getUuid2());
			Map<String, String> optional = new HashMap<String, String>();
			optional.put(kDevice, tools.getPlatformInfo().getModel());
			optional.put(kDeviceName, "");
			addParam(kOptional, optional);
			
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
			//np토큰과 npsn는 세션에 저장해두자.
			toySession.setNpsn(resultSet.npSN);
			toySession.setNPToken(resultSet.npToken);
			toySession.setUMKey(resultSet.umKey);
			toySession.setType(memType);

			// Only memTypes 1, 4 and 6 store userId as the account id; other types leave the
			// session's account id as it was.
			switch (memType) {
				case 1:
				case 4:
				case 6:
					toySession.setAccountId(userId);
					break;
				default:
					break;
			}

		}

		// These codes never overlap with the success branch above; 1202 or 1301 keep the id,
		// password and loginType in the session as temporary login info.
		switch (base.errorCode) {
			case 1202:
			case 1301: {
				Map<String, Object> tempLoginInfo = new HashMap<String, Object>();
				tempLoginInfo.put("id", userId);
				tempLoginInfo.put("pw", password);
				tempLoginInfo.put("loginType", memType);
				toySession.setTempUserLoginInfo(tempLoginInfo);
			}
			break;
		}

		super.onPostExec(base);
	}

	@Override
	protected Class getResultClass() {
		return NXToyLoginResult.class;
	}
}
