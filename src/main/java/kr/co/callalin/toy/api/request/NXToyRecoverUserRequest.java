/*
 * Recovers a user account from an id, password and member type. It uses the same input check and
 * email hashing as the id/password login, but sends no uuid2 or device parameters. On success the
 * returned npsn, token, umKey and memType go into the session. The reply is parsed as
 * NXToyLoginResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyRecoverUserRequest extends NXToyRequest
{
	public static final String kUserID = "userID";
	public static final String kPasswd = "passwd";
	public static final String kUUID = "uuid";
	
	public static final String kMemType = "memType";

	private String userId = null;
	private String password = null;
	
	private String uuid = null;
	private int memType = -1;
	
	public NXToyRecoverUserRequest(NXToySession session, NXToyRequestType type, NXToyRequestTools tools)
	{
		super(session, type, tools);
		
		uuid = tools.getPlatformInfo().getUuid();
	}
	
	public void set(String id, String pw, int memType)
	{
		userId = id;
		password = pw;
		this.memType = memType;
	}
	
	@Override
	public boolean onPreExec()
	{
		boolean result = true;
		
		// Bad input sends errorCode 10005 to the listener, if there is one, and the method returns
		// false.
		if (userId == null || password == null || memType < 0) {
            if (listener != null) {
                NXToyResult ret = tools.getResultMaker().makeBaseResult(getResultClass());
                ret.errorCode = 10005;
                ret.errorDetail = "ID or password error";
                listener.onComplete(ret);
            }

            result = false;
        } else {
            // As with login, memType 9999 leaves out userID.
            if (memType != 9999) {
                addParam(kUserID, userId);
            }

            //이메일방식의 경우만 sha256을 적용한다.
            if(memType == 1
                    && userId.contains("@")) {
                try {
                    // The hash replaces the password field itself, so the field holds the hex
                    // digest after onPreExec; if an exception occurs, the plain password is kept
                    // and sent.
                    password = NXCrypto.encodeHmacSha256ToHexString("YOUR_HMAC_KEY", password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            addParam(kPasswd, password);
            addParam(kUUID, uuid);
            addParam(kMemType, memType);

            result = true;
        }
		
		return result;
	}
	
	@Override
	public void onPostExec(NXToyResult base)
	{
		// Unlike login, no account id or temporary login info is stored here.
		if( base.errorCode == 0 )
		{
			NXToyLoginResult res = (NXToyLoginResult)base;
			NXToyLoginResult.ResultSet resultSet = res.result;
			//np토큰과 npsn는 세션에 저장해두자.
			toySession.setNpsn(resultSet.npSN);
			toySession.setNPToken(resultSet.npToken);
			toySession.setUMKey(resultSet.umKey);
			toySession.setType(memType);
		}

		super.onPostExec(base);
	}

	@Override
	protected Class getResultClass() {
		return NXToyLoginResult.class;
	}
}
